/*
 * Builds MainModelImp instances from an IRepositoryManager that the held provider returns on each
 * get. create places a provider into a new factory. newMainModelImp constructs the model directly
 * from a manager supplied by the caller.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelImp_Factory implements Factory<MainModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * No caching happens here: every call constructs a separate MainModelImp.
   */
  @Override
  public MainModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MainModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModelImp(repositoryManagerProvider.get());
  }

  public static MainModelImp_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModelImp_Factory(repositoryManagerProvider);
  }

  public static MainModelImp newMainModelImp(IRepositoryManager repositoryManager) {
    return new MainModelImp(repositoryManager);
  }
}
