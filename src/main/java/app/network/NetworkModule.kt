/*
 * Builds a Koin module that wires the HTTP stack as singletons: one Gson with custom date and
 * boolean adapters, one OkHttpClient with a token interceptor, and one Retrofit built from both.
 * Each API interface is then created from that shared Retrofit, so every call uses the same base
 * URL, converters, RxJava2 call adapter and client.
 */
package app.network

import app.network.api.BillingHoursApi
import app.network.api.ContactsApi
import app.network.api.OAuthApi
import app.network.api.ReceiptsApi
import app.network.api.ReferenceDataApi
import app.network.api.ReportingApi
import app.network.api.SettingsApi
import app.network.api.TimeTrackingApi

import app.auth.AuthManager

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.convert.BooleanConverter
import app.convert.EnumConverterFactory
import app.convert.FlexibleDateConverter
import app.convert.ZonedDateTimeConverter

import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.dsl.module

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Each call builds a new client; the single definition below keeps it to one per Koin
     * container. TokenInterceptor runs on every request.
     */
    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Retrofit asks converter factories in the order they were added, so Gson is offered each body
     * type first and EnumConverterFactory only gets what earlier factories decline.
     */
    private fun createRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://example.com/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(EnumConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun createModule(): Module = module {
        // Each adapter is bound to exactly the class given, so LocalDateTime fields go through
        // ZonedDateTimeConverter.
        single<Gson> {
            GsonBuilder()
                .registerTypeAdapter(LocalDateTime::class.java, ZonedDateTimeConverter())
                .registerTypeAdapter(LocalDate::class.java, FlexibleDateConverter())
                .registerTypeAdapter(Boolean::class.java, BooleanConverter())
                // JSON field names are mapped in upper camel case
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create()
        }

        single<Dispatcher> { Dispatcher() }

        single<OkHttpClient> {
            createHttpClient()
        }

        single<Retrofit> {
            // Both arguments are resolved by parameter type to the OkHttpClient and Gson
            // singletons above.
            createRetrofit(get(), get())
        }

        // Each API proxy is created once on first request and then reused.
        single<TimeTrackingApi> {
            get<Retrofit>().create(TimeTrackingApi::class.java)
        }

        single<ReferenceDataApi> {
            get<Retrofit>().create(ReferenceDataApi::class.java)
        }

        single<BillingHoursApi> {
            get<Retrofit>().create(BillingHoursApi::class.java)
        }

        single<ReportingApi> {
            get<Retrofit>().create(ReportingApi::class.java)
        }

        single<ReceiptsApi> {
            get<Retrofit>().create(ReceiptsApi::class.java)
        }

        single<OAuthApi> {
            get<Retrofit>().create(OAuthApi::class.java)
        }

        single<ContactsApi> {
            get<Retrofit>().create(ContactsApi::class.java)
        }

        single<SettingsApi> {
            get<Retrofit>().create(SettingsApi::class.java)
        }

        // Koin resolves both constructor arguments by type, so each needs a definition in a loaded
        // module.
        single<AuthManager> {
            AuthManager(get(), get())
        }
    }

}
