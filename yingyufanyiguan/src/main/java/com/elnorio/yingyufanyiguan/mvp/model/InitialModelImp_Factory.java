/*
 * Produces InitialModelImp objects whose only dependency is an IRepositoryManager, fetched from
 * the held provider each time get runs. create stores a provider in a new factory.
 * newInitialModelImp constructs the model from a manager passed in directly.
 */
package com.elnorio.yingyufanyiguan.mvp.model;

import com.example.core_framwork.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialModelImp_Factory implements Factory<InitialModelImp> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public InitialModelImp_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InitialModelImp get() {
    return provideInstance(repositoryManagerProvider);
  }

  /**
   * The provider is queried here rather than in the constructor, so the manager is resolved lazily
   * on each request.
   */
  public static InitialModelImp provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new InitialModelImp(repositoryManagerProvider.get());
  }

  public static InitialModelImp_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new InitialModelImp_Factory(repositoryManagerProvider);
  }

  public static InitialModelImp newInitialModelImp(IRepositoryManager repositoryManager) {
    return new InitialModelImp(repositoryManager);
  }
}
