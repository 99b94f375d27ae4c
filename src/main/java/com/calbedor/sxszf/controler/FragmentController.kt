/*
 * Keeps three tab fragments in one container and shows one at a time. getInstance stores the
 * reload flag and creates one shared controller. On construction the controller either builds the
 * fragments from the first three site models or recovers them from the FragmentManager by their
 * index tags. showFragment hides all of them, then shows the chosen one, and onDestroy clears the
 * shared instance.
 */
package com.calbedor.sxszf.controler

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

import com.calbedor.sxszf.bean.Site
import com.calbedor.sxszf.constant.AppConstant
import com.calbedor.sxszf.fragment.HomeFragment
import com.calbedor.sxszf.fragment.ShengZhengFuFragment
import com.calbedor.sxszf.fragment.ZhengWuFragment

/**
 * @See 功能导航
 */
class FragmentController private constructor(activity: FragmentActivity, private val containerId: Int, model: List<Site.Model>) {
    private val fm: FragmentManager = activity.supportFragmentManager
    /**
     * The list index is the position that showFragment and getFragment take, and it matches each
     * fragment's tag.
     */
    private val fragments = ArrayList<Fragment>()

    init {
        initFragment(model)
    }

    private fun initFragment(model: List<Site.Model>) {
        // The flag comes from getInstance, which sets it before construction; false assumes the
        // manager still holds fragments tagged "0" to "2".
        if (isReload) {
            val homeFragment = HomeFragment()
            var bundle = Bundle()
            // The model list needs at least three entries; each entry's channels string becomes
            // that fragment's URL argument.
            var url = model[0].channels
            bundle.putString(AppConstant.URL, url)
            homeFragment.arguments = bundle
            fragments.add(homeFragment)

            val shengZhengFuFragment = ShengZhengFuFragment()
            bundle = Bundle()
            url = model[1].channels
            bundle.putString(AppConstant.URL, url)
            shengZhengFuFragment.arguments = bundle
            fragments.add(shengZhengFuFragment)

            val zhengWuFragment = ZhengWuFragment()
            bundle = Bundle()
            url = model[2].channels
            bundle.putString(AppConstant.URL, url)
            zhengWuFragment.arguments = bundle
            fragments.add(zhengWuFragment)

            val ft = fm.beginTransaction()
            val count = fragments.size
            for (i in 0 until count) {
                // The tag is the index as text, so the else branch can find the fragment again.
                ft.add(containerId, fragments[i], "" + i)
            }
            ft.commit()
        } else {
            // The three fragments that the FragmentManager kept are found by their tags.
            val count = 3
            for (i in 0 until count) {
                fragments.add(fm.findFragmentByTag("" + i))
            }
        }
    }

    fun showFragment(position: Int) {
        // Hiding and showing run as two transactions; commitAllowingStateLoss lets them run even
        // after state was saved.
        hideFragments()
        val fragment = fragments[position]
        val ft = fm.beginTransaction()
        ft.show(fragment)
        ft.commitAllowingStateLoss()
    }

    private fun hideFragments() {
        val ft = fm.beginTransaction()
        for (fragment in fragments) {
            ft.hide(fragment)
        }
        ft.commitAllowingStateLoss()
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun onDestroy() {
        controller = null
    }

    companion object {
        private var isReload: Boolean = false

        private var controller: FragmentController? = null

        fun getInstance(activity: FragmentActivity, containerId: Int, isReload: Boolean, model: List<Site.Model>): FragmentController {
            // The flag is stored on every call, but only construction reads it, so a call made
            // while an instance exists changes nothing.
            this.isReload = isReload
            if (controller == null) {
                controller = FragmentController(activity, containerId, model)
            }
            return controller as FragmentController
        }
    }
}
