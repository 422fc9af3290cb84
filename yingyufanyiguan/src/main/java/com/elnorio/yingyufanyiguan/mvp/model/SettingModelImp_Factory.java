/*
 * Provides SettingModelImp objects, each constructed with the IRepositoryManager that the stored
 * provider yields when get is called. create builds the factory around a provider.
 * newSettingModelImp takes an already obtained manager and skips the provider entirely.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModelImp_Factory implements Factory<SettingModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * Resolves the manager through the provider at call time, so the factory itself holds only the
   * provider.
   */
  public static SettingModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingModelImp(repositoryManagerProvider.get());
  }

  public static SettingModelImp_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingModelImp_Factory(repositoryManagerProvider);
  }

  public static SettingModelImp newSettingModelImp(IRepositoryManager repositoryManager) {
    return new SettingModelImp(repositoryManager);
  }
}
