package com.dranetec.sdk.utils

import android.content.Context
import com.dranetec.sdk.models.DeviceInfo
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState

/**
 * What one account works with, built by [Injector.getAccount] and [Injector.switchAccount]: its
 * repository and the network manager that authorizes with its publishable key.
 */
class AccountScopeEntities(val accountRepository: AccountRepository, private val context: Context) {
    /**
     * Built with the entities, so each account gets its own manager over the shared basic one.
     */
    val networkManager = AuthorizedNetworkManager(
        Injector.basicNetworkManager,
        Injector.accountDataStore,
        Injector.configRepository.config
    )

    /** The account's device info as it stands now, to send to the device info URL. */
    fun getDeviceInfo(): DeviceInfo = DeviceInfo.getDeviceData(
        context, SdkServiceState(Injector.dataStore), Injector.osFrameworkApi, accountRepository
    )
}
