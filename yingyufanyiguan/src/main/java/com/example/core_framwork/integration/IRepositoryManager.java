package com.example.core_framwork.integration;

/**
 * Hands out the app's Retrofit services.
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
