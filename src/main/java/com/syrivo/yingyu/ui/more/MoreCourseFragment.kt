/*
 * Supplies the more-course layout to BaseFragment and sets up nothing when initialView runs.
 */
package com.syrivo.yingyu.ui.more

import com.syrivo.yingyu.R
import com.syrivo.yingyu.base.BaseFragment

class MoreCourseFragment : BaseFragment() {
    override fun layout(): Int {
        return R.layout.fragment_more_course
    }

    override fun initialView() {

    }
}
