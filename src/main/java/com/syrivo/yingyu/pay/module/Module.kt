/*
 * Two Koin modules for the payment feature: subServiceModule registers one shared Retrofit service
 * per API interface, and subViewModelModule builds each screen's view model from those services
 * plus Quick. Quick must be registered in some loaded module, or get fails when a view model is
 * first requested.
 */
package com.syrivo.yingyu.pay.module

import com.syrivo.yingyu.pay.SubViewModel
import com.syrivo.yingyu.pay.api.AppApi
import com.syrivo.yingyu.pay.api.GoodsApi
import com.syrivo.yingyu.pay.api.RetrofitFactory
import com.syrivo.yingyu.pay.api.UserApi
import com.syrivo.yingyu.pay.ui.active.ActiveViewModel
import com.syrivo.yingyu.pay.ui.forget.ForgetViewModel
import com.syrivo.yingyu.pay.ui.info.UserInfoViewModel
import com.syrivo.yingyu.pay.ui.login.LoginViewModel
import com.syrivo.yingyu.pay.ui.pay.PayViewModel
import com.syrivo.yingyu.pay.ui.register.RegisterViewModel
import com.syrivo.yingyu.pay.ui.remove.RemoveViewModel
import com.syrivo.yingyu.tools.Quick
import com.syrivo.yingyu.wxapi.WXViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subServiceModule = module {
    // AppApi is built from appRetrofit, while UserApi and GoodsApi share subRetrofit, so each uses
    // that factory property's configuration.
    single<AppApi> {
        RetrofitFactory.appRetrofit.create(AppApi::class.java)
    }
    single<UserApi> {
        RetrofitFactory.subRetrofit.create(UserApi::class.java)
    }
    single<GoodsApi> {
        RetrofitFactory.subRetrofit.create(GoodsApi::class.java)
    }
}

val subViewModelModule = module {
    // Koin builds a new instance per view model owner, and each get resolves its argument by type
    // at that moment.
    viewModel {
        SubViewModel(get<Quick>(), get<UserApi>(), get<AppApi>())
    }
    viewModel {
        LoginViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        UserInfoViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        RegisterViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        ForgetViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        PayViewModel(get<Quick>(), get<GoodsApi>(), get<UserApi>())
    }
    viewModel {
        WXViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        ActiveViewModel(get<Quick>(), get<UserApi>())
    }
    viewModel {
        // UserApi comes before Quick here, matching this constructor's parameter order.
        RemoveViewModel(get<UserApi>(), get<Quick>())
    }
}
