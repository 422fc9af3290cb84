/*
 * Supplies LoginModelImp instances for injection, each built with an IRepositoryManager taken from
 * the held provider when get runs. create builds a factory around a provider. newLoginModelImp
 * constructs the model from a manager the caller supplies.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModelImp_Factory implements Factory<LoginModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LoginModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * Calls the provider once per model, so every LoginModelImp gets whatever manager the provider
   * hands out at that moment.
   */
  public static LoginModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModelImp(repositoryManagerProvider.get());
  }

  public static LoginModelImp_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModelImp_Factory(repositoryManagerProvider);
  }

  public static LoginModelImp newLoginModelImp(IRepositoryManager repositoryManager) {
    return new LoginModelImp(repositoryManager);
  }
}
