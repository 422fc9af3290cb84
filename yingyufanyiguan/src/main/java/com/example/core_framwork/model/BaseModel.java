package com.example.core_framwork.model;

import com.example.core_framwork.integration.IRepositoryManager;

/**
 * A model that reaches the network through the repository manager.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }
}
