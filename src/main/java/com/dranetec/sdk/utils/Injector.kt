/*
 * Holds process-wide dependencies as a singleton. setContext must run first, because it stores the
 * context and builds the application scope that most getters delegate to; before that, those
 * getters throw UninitializedPropertyAccessException. osFrameworkApi and blockerResolver build a
 * new object on each access, and locationSensor is created once on first use. Account-scoped
 * entities sit in a nullable field that getAccount fills lazily and switchAccount replaces.
 */
package com.dranetec.sdk.utils

import android.content.Context
import com.google.gson.Gson
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.permissions.blockers.BlockerResolver
import com.dranetec.sdk.permissions.blockers.SimpleBlockerResolver
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.sensor.LocationSensor
import com.dranetec.sdk.service.timer.TimedScheduler

object Injector {
    private lateinit var ctx: Context
    private lateinit var applicationScopeEntities: ApplicationScopeEntities

    private var accountScopeEntities: AccountScopeEntities? = null

    fun setContext(context: Context) {
        // Calling this again builds a fresh application scope; objects obtained earlier remain the
        // old instances.
        ctx = context
        applicationScopeEntities = ApplicationScopeEntities(ctx)
    }

    val context: Context
        get() = ctx

    val dataStore: DataStore
        get() = applicationScopeEntities.dataStore

    val timedScheduler: TimedScheduler
        get() = applicationScopeEntities.timedScheduler

    val accountRepository: AccountRepository
        get() = applicationScopeEntities.accountRepository

    val configRepository: ConfigRepository
        get() = applicationScopeEntities.configRepository

    /**
     * A new instance is built on every access.
     */
    val osFrameworkApi: OsApis
        get() = AndroidFrameworkApi(ctx)

    val basicNetworkManager: NetworkManager
        get() = applicationScopeEntities.basicNetworkManager

    val gson: Gson
        get() = applicationScopeEntities.gson

    val dbHelper: DBHelper
        get() = applicationScopeEntities.dbHelper

    val eventFactory: EventFactory
        get() = applicationScopeEntities.eventFactory

    /**
     * A new instance is built on every access.
     */
    val blockerResolver: BlockerResolver
        get() = SimpleBlockerResolver(ctx)

    /**
     * Captures ctx at first access; a later setContext does not change this sensor.
     */
    val locationSensor: LocationSensor by lazy {
        LocationSensor(ctx)
    }

    // Creates the account scope once and reuses it afterwards
    @Synchronized
    fun getAccount(account: AccountRepository): AccountScopeEntities {
        // Once the scope exists, the account argument is ignored; only switchAccount replaces it.
        return accountScopeEntities ?: AccountScopeEntities(account, ctx).also {
            accountScopeEntities = it
        }
    }

    fun switchAccount(account: AccountRepository): AccountScopeEntities {
        // Always builds a new scope, and later getAccount calls return this one.
        accountScopeEntities = AccountScopeEntities(account, ctx)
        return accountScopeEntities!!
    }

    val accountDataStore: AccountDataStore
        get() {
            // Resolved through the application scope on every access, passing it the current
            // dataStore.
            return applicationScopeEntities.getAccountDataStore(dataStore)
        }
}
