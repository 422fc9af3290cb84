/*
 * Supplies HelpModelImp instances by reading an IRepositoryManager from the stored provider at the
 * moment get is called. create only wraps the provider in a factory. newHelpModelImp builds a
 * model directly from a manager the caller already holds.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpModelImp_Factory implements Factory<HelpModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HelpModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HelpModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * Reads the provider on every call, so no HelpModelImp is cached or shared between calls.
   */
  public static HelpModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HelpModelImp(repositoryManagerProvider.get());
  }

  public static HelpModelImp_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HelpModelImp_Factory(repositoryManagerProvider);
  }

  public static HelpModelImp newHelpModelImp(IRepositoryManager repositoryManager) {
    return new HelpModelImp(repositoryManager);
  }
}
