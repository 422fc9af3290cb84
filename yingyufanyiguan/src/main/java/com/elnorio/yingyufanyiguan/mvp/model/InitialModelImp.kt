/*
 * Implements the initial model with no members of its own; constructor injection supplies the
 * repository manager handed to BaseModel.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel

import javax.inject.Inject

class InitialModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), InitialContract.InitialModel
