/*
 * The app's main screen, with a left drawer menu, a bottom tab bar and a fragment area. On start
 * it opens any push payload carried in the launch intent, fetches update info and the site list
 * through cot, and registers a connectivity receiver. The request callbacks pass their results to
 * a Handler by message code (0 site loaded, 1 update loaded, 2 site failed), and the Handler
 * builds the FragmentController or shows the update dialog. Tab clicks switch fragments only after
 * that controller exists. Pressing back closes the drawer first, and otherwise needs two presses
 * within 2000 ms to quit.
 */
package com.calbedor.sxszf

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.calbedor.sxszf.activity.NewsDetailActivity
import com.calbedor.sxszf.activity.SearchActivity
import com.calbedor.sxszf.activity.WebActivity
import com.calbedor.sxszf.activity.left_menu.MineCollectActivity
import com.calbedor.sxszf.activity.left_menu.SettingActivity
import com.calbedor.sxszf.activity.left_menu.WeiXinActivity
import com.calbedor.sxszf.base.BaseActivity
import com.calbedor.sxszf.bean.News
import com.calbedor.sxszf.bean.Site
import com.calbedor.sxszf.bean.Update
import com.calbedor.sxszf.callback.BeanCallBack
import com.calbedor.sxszf.constant.AppConstant
import com.calbedor.sxszf.controler.FragmentController
import com.calbedor.sxszf.receiver.ConnectionReceiver
import com.calbedor.sxszf.utils.CommonUtil
import com.calbedor.sxszf.utils.PerssionUtils
import com.calbedor.sxszf.utils.ProgressUtil
import com.calbedor.sxszf.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_main.*

import org.json.JSONObject

class MainActivity : BaseActivity(), DrawerLayout.DrawerListener, ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private var connectionReceiver: ConnectionReceiver?=null
    private var progress: ProgressUtil? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private var mExitTime: Long = 0
    private var mController: FragmentController? = null
    /**
     * The three views of the highlighted tab, kept so the next tab click can unhighlight them.
     */
    private var lastSelectedBg: View? = null
    private var lastSelectedIcon: View? = null
    private var lastSelectedText: View? = null
    /**
     * True from the first drawer slide until the drawer closes; while true, touches on the main
     * content go to the menu.
     */
    private var isDrawer = false
    /**
     * Set by the getUpdate callback before message 1 is sent; showUpdate dereferences it with !!.
     */
    internal var update:Update.UpdateData?=null
    /**
     * Empty until getSite succeeds; handed to FragmentController on message 0.
     */
    internal var model: List<Site.Model> = ArrayList()
    override fun initLayout(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        val toggle = ActionBarDrawerToggle(this,
                this.drawer_layout,
                null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        this.drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        // Forwards touches on the shifted content to the menu while the drawer is out; otherwise
        // returns false so the content handles them normally.
        right_content.setOnTouchListener { _, p1 -> if(isDrawer)
            menu_left.dispatchTouchEvent(p1)
            else false }
          iv_drawer.setOnClickListener(this)
          iv_search.setOnClickListener(this)
          tv_menu_wb.setOnClickListener(this)
          tv_menu_wap.setOnClickListener(this)
          tv_menu_wx.setOnClickListener(this)
        nav_collect.setOnClickListener(this)
        nav_setting.setOnClickListener(this)
        nav_about.setOnClickListener(this)
        // The activity also listens itself to keep isDrawer current and to move the content along
        // with the menu.
        drawer_layout.addDrawerListener(this)
        setSelect()
    }

    override fun initData() {
        // receiveJPush() returns a function, and the second pair of parentheses runs it.
        receiveJPush()()
        // JPush starts here only when PerssionUtils.isCheckPermissions returns false; otherwise
        // onRequestPermissionsResult starts it after a grant.
        if(!PerssionUtils.isCheckPermissions(this))initJPush()
          getUpdate()
          getSite()
          registerConnectionReceiver()
    }

    /**
     * Reads a JSON string from the KEY_MAIN extra and opens NewsDetailActivity with a News built
     * from its title and url fields. If the extra is missing or empty, nothing happens. Malformed
     * JSON or missing keys are caught and printed, so startup continues.
     */
    private fun receiveJPush()= fun(){
        try {
            val result = intent.getStringExtra(MainActivity.KEY_MAIN)
            if (!TextUtils.isEmpty(result) && result!!.isNotEmpty()) {
                val jObj = JSONObject(result)
                // This local intent shadows the activity's intent, which was already read above.
                var intent = Intent(this@MainActivity, NewsDetailActivity::class.java)
                var news = News()
                news.title = jObj.getString(AppConstant.TITLE_JPUSH)
                news.url = jObj.getString(AppConstant.URL_JPUSH)
                intent.putExtra(AppConstant.MODEL, news)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showUpdate(){
        // Any difference from the installed version name shows the dialog, not only a higher one.
        // A title of "1.2" with version "1.1" prompts, and "1.1" against "1.1" does not.
        if (this.update!!.title!! != CommonUtil.getVersionName(this)){
            AlertDialog.Builder(this).setTitle("有新的版本，是否升级？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("去升级") { dialogInterface: DialogInterface, i: Int ->
                        var uri= Uri.parse(update?.url)
                        // Opens the update URL in whatever app handles ACTION_VIEW for it.
                        var intent=Intent(Intent.ACTION_VIEW,uri)
                        startActivity(intent)
                    }
                    .setNegativeButton("取消") { dialogInterface: DialogInterface, i: Int ->

                    }
                    .show()
        }
    }

    private fun getUpdate(){
        cot.geUpdate(AppConstant.HOST_UPDATE,object : BeanCallBack {
            override fun callBackBean(obj: Any) {
                update=(obj as Update).datas
                handler.sendEmptyMessage(1)
            }

            // An update failure sends no message, so no dialog appears.
            override fun callBackError(errorCode: Int) {

            }
        })
    }

    private fun getSite(){
        // The progress dialog is shown before the request, and both message 0 and message 2
        // dismiss it.
        progress=ProgressUtil.getInstance(this)
        progress!!.show()
        cot.getRequest(AppConstant.HOST,object :BeanCallBack {
            override fun callBackBean(obj: Any) {
                model=(obj as Site).model!!
                handler.sendEmptyMessage(0)
            }

            override fun callBackError(errorCode: Int) {
              handler.sendEmptyMessage(2)
            }

        })
    }


    /**
     * Created on the main thread, so this no-argument Handler runs handleMessage there and can
     * touch views.
     */
    private val handler=object : Handler(){
        override fun handleMessage(msg: Message) {
            if (msg.what==1) {
                showUpdate()
            }
            if (msg.what==0){
                progress!!.dismiss()
                // Shows fragment 0, which matches the home tab that setSelect highlights at start.
                mController = FragmentController.getInstance(this@MainActivity, R.id.fl_content,true, model)
                mController!!.showFragment(0)
            }
           if (msg.what==2){
               progress!!.dismiss()
           }
        }
    }




    /**
     * Each bottom-bar child must be a RelativeLayout with an ImageView at index 0 and a TextView
     * at index 1, or the casts in its click handler throw. Clicking child i unhighlights the
     * previous tab, restoring tab_color_1, and shows fragment i. For example, the third child
     * shows fragment 2. Before the site list loads, a click only moves the highlight.
     */
    private fun setSelect() {
        val childCount = llBottom.childCount
        for (i in 0 until childCount) {
            if (i == 0){
                setSelectIcon(rl_home, ivIconHome, tvTextHome)
            }
            llBottom.getChildAt(i).setOnClickListener {
                if (lastSelectedBg != null) {
                    lastSelectedBg!!.isSelected = false
                    lastSelectedBg!!.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.tab_color_1))
                }
                if (lastSelectedIcon != null) {
                    lastSelectedIcon!!.isSelected = false
                }
                if (lastSelectedText != null) {
                    lastSelectedText!!.isSelected = false
                }
                val rl = it as RelativeLayout
                val img = rl.getChildAt(0) as ImageView
                val tv = rl.getChildAt(1) as TextView
                if (mController != null) {
                    mController!!.showFragment(i)
                }
                setSelectIcon(rl, img, tv)
            }
        }
    }

    private fun setSelectIcon(rl: RelativeLayout, iv: ImageView, tv: TextView) {
        // Records the new tab as the last selected one, so the next click can clear it.
        rl.setBackgroundColor(Color.parseColor("#27407c"))
        rl.isSelected = true
        iv.isSelected = true
        tv.isSelected = true
        lastSelectedBg = rl
        lastSelectedIcon = iv
        lastSelectedText = tv
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        isDrawer=true
        // Move the main content to the right edge of the sliding menu
        var dm = resources.displayMetrics
        // Lays the content out from the menu's right edge to one screen width beyond it. With the
        // menu's right edge at 300 and a width of 1080, the content spans 300 to 1380.
        right_content.layout(menu_left.right, 0, dm.widthPixels + menu_left.right, dm.heightPixels)
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerClosed(drawerView: View) {
        isDrawer=false
    }

    override fun onDrawerOpened(drawerView: View) {

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first down event of a back press counts, since repeats from a held key are
        // passed to super; returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START)
        } else {
            // With mExitTime 10000, a press at 11500 (1500 ms later) quits, while a press at 12500
            // shows the toast again and resets the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showToast("再次点击退出应用")
                mExitTime = System.currentTimeMillis()
            } else {
                finish()
                // Ends the process as well as the activity.
                System.exit(0)
            }
        }
    }

    override fun onClick(v: View?) {
        // The startActivity forms taking a class, or a key, URL and class, are not platform
        // methods; the web entries pass AppConstant.URL with the target address.
        when(v!!.id){
            //打开左侧菜单
            R.id.iv_drawer -> {
                if(drawer_layout.isDrawerOpen(Gravity.START))drawer_layout.closeDrawer(Gravity.START)
                else drawer_layout.openDrawer(Gravity.START)
            }
            //搜索
            R.id.iv_search->{
                startActivity(SearchActivity::class.java)
            }
            //微信
            R.id.tv_menu_wx->{
                startActivity(WeiXinActivity::class.java)
            }
            // 微博
            R.id.tv_menu_wb->{
                startActivity(AppConstant.URL,AppConstant.HOST_WEIBO,WebActivity::class.java)
            }
            // wap
            R.id.tv_menu_wap->{
                startActivity(AppConstant.URL,AppConstant.HOST_WAP,WebActivity::class.java)
            }

            //我的 收藏
            R.id.nav_collect->{
                startActivity(MineCollectActivity::class.java)
            }
            // 我的 设置
            R.id.nav_setting->{
                startActivity(SettingActivity::class.java)
            }
            // 我的 关于
            R.id.nav_about->{
                // Built by hand so WebActivity also receives a CHANNEL_NAME title.
                var intent=Intent(this,WebActivity::class.java)
                intent.putExtra(AppConstant.URL,AppConstant.HOST_ABOUT)
                intent.putExtra(AppConstant.CHANNEL_NAME,"关于我们")
                startActivity(intent)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Companion flag tracking whether this screen is visible, set in onResume and cleared in
        // onPause.
        isForeground = true
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

   override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered only if registerConnectionReceiver created it.
        mController?.onDestroy()
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // Request code 1 matches judjePerssion. Index 0 is the first permission requested,
                // WRITE_EXTERNAL_STORAGE, and only its grant starts JPush.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initJPush()
                }
            }
        }
    }

    private fun judjePerssion() {
        val perssions = arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_LOGS,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.SET_DEBUG_APP,
                android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                android.Manifest.permission.GET_ACCOUNTS,
                android.Manifest.permission.WRITE_APN_SETTINGS)
        // On API 23 and later the whole list is requested only when READ_PHONE_STATE is not yet
        // granted; on older versions nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, perssions, 1)
            }
        }
    }

    private fun registerConnectionReceiver() {
        // The reference is kept so onDestroy can unregister the receiver.
        connectionReceiver=ConnectionReceiver()
        val filter=IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectionReceiver,filter)
    }

    private fun initJPush(){
        // Turns on JPush debug mode before initialising it.
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    companion object {
        var isForeground = false
        val MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"
        val KEY_EXTRAS = "extras"
        /**
         * Intent extra key under which receiveJPush expects the push JSON.
         */
        val KEY_MAIN = "main"
    }
}
