/*
 * Gives the logout screen a model tied to the repository manager through BaseModel; it adds no
 * requests or state of its own.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel
import javax.inject.Inject

class LogoutModelImp @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager) , LogoutContract.LogoutModel {


}
