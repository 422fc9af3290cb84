/*
 * Turns a provider of IRepositoryManager into LanguageModelImp instances: get forwards to
 * provideInstance, which asks the provider for a manager and constructs the model with it. create
 * builds the factory around a provider. newLanguageModelImp accepts an already resolved manager.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageModelImp_Factory implements Factory<LanguageModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LanguageModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Returns a new LanguageModelImp per call. Any sharing of the manager depends on what the
   * provider returns.
   */
  @Override
  public LanguageModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static LanguageModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LanguageModelImp(repositoryManagerProvider.get());
  }

  public static LanguageModelImp_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LanguageModelImp_Factory(repositoryManagerProvider);
  }

  public static LanguageModelImp newLanguageModelImp(IRepositoryManager repositoryManager) {
    return new LanguageModelImp(repositoryManager);
  }
}
