/*
 * Holds one instance each of the data store, scheduler, repositories, JSON codec, database helper
 * and event factory. Kotlin runs these initializers in declaration order when the class is
 * constructed; only the network manager waits for first use. The shared Gson rebuilds Event
 * objects by choosing the payload class from the event's type, and honours @Expose flags
 * separately for writing and reading.
 */
package com.dranetec.sdk.utils

import android.content.Context
import com.dranetec.sdk.models.ActivityData
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.EventData
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.models.LocationData
import com.dranetec.sdk.networking.BasicNetworkManager
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.os.BatteryLevelProvider
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.timer.TimedScheduler
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

/**
 * What the SDK shares across accounts, built by [Injector.setContext].
 */
class ApplicationScopeEntities(context: Context) {
    val dataStore = DataStore(context)
    val timedScheduler = TimedScheduler()
    /**
     * Reads the dataStore declared just above; if this line moved above it, dataStore would not
     * yet be set when it is read.
     */
    val accountRepository = AccountRepository(getAccountDataStore(dataStore))
    val configRepository = ConfigRepository()

    /** Built on first use, as it starts Volley's threads. */
    val basicNetworkManager: NetworkManager by lazy { BasicNetworkManager() }
    /**
     * Only Event gets a custom adapter; every other type goes through Gson's reflection, filtered
     * by the two exclusion strategies.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Event::class.java, eventDeserializer)
        .addSerializationExclusionStrategy(exposeExclusion { it.serialize })
        .addDeserializationExclusionStrategy(exposeExclusion { it.deserialize })
        .create()
    val dbHelper = DBHelper(context)
    val eventFactory = EventFactory(BatteryLevelProvider(context))

    fun getAccountDataStore(dataStore: DataStore) = AccountDataStore(dataStore)

    private companion object {
        // Event types with a payload class. A type that is absent here leaves the event's data
        // null.
        val payloadTypes = mapOf(
            Event.LOCATION_TYPE to LocationData::class.java,
            Event.ACTIVITY_TYPE to ActivityData::class.java,
            Event.HEALTH_TYPE to HealthData::class.java
        )

        /** Event.data is an interface: its class is picked by the event's type. */
        val eventDeserializer = JsonDeserializer { json, _, context ->
            val event = json.asJsonObject
            // The type picks the payload class. For example, Event.LOCATION_TYPE decodes "data" as
            // LocationData, while an unknown or missing type yields an Event whose data is null.
            val type = event.text("type")
            Event(
                event.text("id"),
                event.text("recorded_at"),
                type,
                payloadTypes[type]?.let { context.deserialize<EventData>(event.get("data"), it) }
            )
        }

        // A missing key and an explicit JSON null both read as null instead of throwing.
        fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

        /** Fields marked @Expose(serialize = false) or (deserialize = false) stay out. */
        fun exposeExclusion(allowed: (Expose) -> Boolean) = object : ExclusionStrategy {
            // A field without @Expose is never skipped. A field with @Expose is skipped only when
            // allowed returns false for this direction, so @Expose(serialize = false) is dropped
            // on writing but still read.
            override fun shouldSkipField(f: FieldAttributes) =
                f.getAnnotation(Expose::class.java)?.let { !allowed(it) } ?: false

            // Whole classes are never excluded; only fields are filtered.
            override fun shouldSkipClass(clazz: Class<*>) = false
        }
    }
}
