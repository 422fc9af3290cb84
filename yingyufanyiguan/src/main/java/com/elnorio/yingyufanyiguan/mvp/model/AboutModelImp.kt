/*
 * Implements the about model with no members of its own; constructor injection supplies the
 * repository manager handed to BaseModel.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel

import javax.inject.Inject

class AboutModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), AboutContract.AboutModel
