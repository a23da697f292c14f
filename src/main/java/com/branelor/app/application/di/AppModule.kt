/*
 * A Dagger module that builds, once per component, the Retrofit client for the content API and the
 * Room database. It hands out DAOs taken from that one database.
 */
package com.branelor.app.application.di

import android.app.Application
import androidx.room.Room
import app.provider.api.ContentApi
import app.provider.db.AppDatabase
import app.provider.db.OrganizationDao
import app.settings.notifications.db.NotificationsDao
import com.branelor.re1valley.R
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/** The content server, the database and what is made from them. */
@Module
object AppModule {
    /** The server address is the string resource server_url. */
    @Provides
    @Singleton
    fun provideApi(app: Application): ContentApi = Retrofit.Builder()
        .baseUrl(app.getString(R.string.server_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ContentApi::class.java)

    /**
     * No migrations or fallback are added to this builder. A change of the database schema version
     * therefore needs a migration added here.
     */
    @Provides
    @Singleton
    fun provideDatabase(app: Application): AppDatabase =
        Room.databaseBuilder(app, AppDatabase::class.java, "school_app.db").build()

    /**
     * This provider is unscoped, so each request calls organizationDao() again on the singleton
     * database.
     */
    @Provides
    fun provideOrganizationDao(db: AppDatabase): OrganizationDao = db.organizationDao()

    @Provides
    fun provideNotificationsDao(db: AppDatabase): NotificationsDao = db.notificationsDao()
}
