/*
 * Builds AboutModelImp objects for dependency injection by taking an IRepositoryManager from the
 * held provider and passing it to the constructor. create wraps a provider in a factory, while
 * newAboutModelImp skips the provider for callers that already hold a manager.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutModelImp_Factory implements Factory<AboutModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AboutModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each call builds a new AboutModelImp and asks the provider for the manager again.
   */
  @Override
  public AboutModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static AboutModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AboutModelImp(repositoryManagerProvider.get());
  }

  public static AboutModelImp_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AboutModelImp_Factory(repositoryManagerProvider);
  }

  public static AboutModelImp newAboutModelImp(IRepositoryManager repositoryManager) {
    return new AboutModelImp(repositoryManager);
  }
}
