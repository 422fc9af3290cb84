/*
 * Creates LogoutModelImp objects by asking the stored provider for an IRepositoryManager and
 * handing it to the constructor. get delegates to provideInstance, and create wraps a provider in
 * a factory. newLogoutModelImp builds from an existing manager without a provider.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutModelImp_Factory implements Factory<LogoutModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LogoutModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LogoutModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * Static, so callers holding only a provider can build a model without creating a factory first.
   */
  public static LogoutModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LogoutModelImp(repositoryManagerProvider.get());
  }

  public static LogoutModelImp_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LogoutModelImp_Factory(repositoryManagerProvider);
  }

  public static LogoutModelImp newLogoutModelImp(IRepositoryManager repositoryManager) {
    return new LogoutModelImp(repositoryManager);
  }
}
