/*
 * Declares an empty ViewModel that PlanFragment obtains through ViewModelProviders.
 */
package com.syrivo.yingyu.ui.plan

import androidx.lifecycle.ViewModel

class PlanViewModel : ViewModel() {

}
