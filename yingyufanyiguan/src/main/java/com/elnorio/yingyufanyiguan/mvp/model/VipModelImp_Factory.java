/*
 * Supplies VipModelImp instances by reading an IRepositoryManager from the held provider and
 * passing it to the constructor. create wraps a provider in a factory. newVipModelImp builds the
 * model from a manager passed in directly.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipModelImp_Factory implements Factory<VipModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public VipModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public VipModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * Invoked by get on every request, producing a new VipModelImp each time.
   */
  public static VipModelImp provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new VipModelImp(repositoryManagerProvider.get());
  }

  public static VipModelImp_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new VipModelImp_Factory(repositoryManagerProvider);
  }

  public static VipModelImp newVipModelImp(IRepositoryManager repositoryManager) {
    return new VipModelImp(repositoryManager);
  }
}
