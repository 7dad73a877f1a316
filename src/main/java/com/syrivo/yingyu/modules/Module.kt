/*
 * Declares two Koin modules. apiModule holds shared singletons: a Retrofit client with Gson
 * conversion, a VideoService built from it, a Quick instance and the AppDatabase. viewModelModule
 * creates each screen's ViewModel and fills its constructor arguments by type from registered
 * definitions.
 */
package com.syrivo.yingyu.modules

import com.syrivo.yingyu.api.VideoService
import com.syrivo.yingyu.db.AppDatabase
import com.syrivo.yingyu.tools.Quick
import com.syrivo.yingyu.ui.books.complete.CompleteBookViewModel
import com.syrivo.yingyu.ui.books.mine.MyBookViewModel
import com.syrivo.yingyu.ui.collect.CollectViewModel
import com.syrivo.yingyu.ui.subject.book.TheBookViewModel
import com.syrivo.yingyu.ui.subject.mastered.MasteredViewModel
import com.syrivo.yingyu.ui.subject.today.TodayViewModel
import com.syrivo.yingyu.ui.video.VideoViewModel
import com.syrivo.yingyu.ui.vocabulary.VocabularyViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiModule = module {
    single {
        Retrofit.Builder()
            .baseUrl("http://api-host.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    // get<Retrofit>() returns the singleton above, so the service uses its base URL and Gson
    // converter.
    single { get<Retrofit>().create(VideoService::class.java) }
    single { Quick() }
    // androidContext() only works if an Android context was registered when Koin started.
    single { AppDatabase.getInstance(androidContext()) }
}

val viewModelModule = module {
    // Each get() resolves the type that constructor parameter expects.
    viewModel { VideoViewModel(get(), get()) }
    viewModel { CollectViewModel(get()) }
    viewModel { CompleteBookViewModel(get(), get()) }
    viewModel { MyBookViewModel(get(), get()) }
    viewModel { TodayViewModel(get(), get()) }
    viewModel { MasteredViewModel(get(), get()) }
    viewModel { TheBookViewModel(get(), get()) }
    viewModel { VocabularyViewModel(get(), get()) }
}
