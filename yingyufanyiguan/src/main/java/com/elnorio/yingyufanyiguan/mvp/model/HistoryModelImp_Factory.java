/*
 * Creates HistoryModelImp objects for injection. Each one receives the IRepositoryManager the
 * stored provider returns. get and provideInstance build through the provider, and create wraps a
 * provider in a factory. newHistoryModelImp takes a ready manager instead.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryModelImp_Factory implements Factory<HistoryModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HistoryModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * A fresh HistoryModelImp is built on every call, because provideInstance always invokes new.
   */
  @Override
  public HistoryModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static HistoryModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HistoryModelImp(repositoryManagerProvider.get());
  }

  public static HistoryModelImp_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HistoryModelImp_Factory(repositoryManagerProvider);
  }

  public static HistoryModelImp newHistoryModelImp(IRepositoryManager repositoryManager) {
    return new HistoryModelImp(repositoryManager);
  }
}
