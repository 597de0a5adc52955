/*
 * Shows a classroom score board whose pager holds a personal score list, a team score list or
 * both, chosen by flags in the launch intent. initData builds the fragments and wires their commit
 * callbacks. The score switch button then moves the visible list into edit mode or commits it, and
 * tracks that in isEditMode. While editing, a touch on the other tab raises a confirm dialog, and
 * confirming drops edit mode on both lists without committing. The button is shown on the personal
 * page only for coaches.
 */
package com.cyvano.aries.module.classroomcenter.activity

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.aries.common.base.BaseActivity
import com.aries.common.widget.PublicEditTipsDialog
import com.aries.common.widget.xtablayout.XTabLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.fragment.PersonalScoreListFragment
import com.cyvano.aries.module.classroomcenter.fragment.TeamScoreListFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomViewPagerAdapter
import com.cyvano.aries.view.NoScrollViewPager
import kotlinx.android.synthetic.main.activity_score_board.*

/**
 * 计分板
 */
class ScoreBoardActivity : BaseActivity() {

    // createIntent is the way to launch this screen; the six extra keys it writes must match the
    // keys initData reads back.
    companion object {
        fun createIntent(context: Context,isCoach:Boolean,isScore:Boolean,isGroup:Boolean,classRoomId: String, groupId: String, squadId: String): Intent {

            val intent: Intent = Intent(context, ScoreBoardActivity::class.java)

            intent.putExtra("isCoach", isCoach)
            intent.putExtra("isScore", isScore)
            intent.putExtra("isGroup", isGroup)
            intent.putExtra("classRoomId", classRoomId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("squadId", squadId)
            return intent
        }
    }


    override fun doGetLayoutResId(): Int = R.layout.activity_score_board

    // Each list fragment stays null unless its flag was set in the intent, so every use goes
    // through a null check or a safe call.
    var personalScoreFragment: PersonalScoreListFragment? = null
    var teamScoreFragment: TeamScoreListFragment? = null

    // Only updateScoreSwitchStatus writes this flag, which keeps it in step with the button text.
    var isEditMode: Boolean = false
    var isCoach:Boolean = false
    override fun initListener() {
        findViewById<ImageView>(R.id.common_rl_back).setOnClickListener { finish() }
        // In edit mode a tap commits the visible list, and edit mode is not left here but in that
        // fragment's onCommitSucessed callback. Outside edit mode a tap turns edit mode on and
        // passes true to the visible list.
        tv_score_switch.setOnClickListener {
            if (isEditMode) {
                // Page 0 counts as the personal list only if that fragment exists; with only the
                // team list, page 0 is the team list and this falls to the else branch.
                if (viewPager.currentItem == 0 && personalScoreFragment != null) {
                    personalScoreFragment?.doCommit()
                } else {
                    teamScoreFragment?.doCommit()
                }

            } else {
                updateScoreSwitchStatus(true)

                if (viewPager.currentItem == 0 && personalScoreFragment != null) {
                    personalScoreFragment?.setIsEditMode(isEditMode)
                } else {
                    teamScoreFragment?.setIsEditMode(isEditMode)
                }
            }

        }
    }

    fun updateScoreSwitchStatus(editMode: Boolean) {
        if (editMode) {
            isEditMode = true
            tv_score_switch.text = "完成"
        } else {
            tv_score_switch.text = "计分"
            isEditMode = false
        }
    }

    // Reads the intent extras, missing ids become empty strings, then fills the pager in a fixed
    // order, personal before team. With both flags set, personal is page 0 and team is page 1.
    override fun initData() {
        isCoach = intent.getBooleanExtra("isCoach",false)
        val classRoomId = intent.getStringExtra("classRoomId") ?: ""
        val groupId = intent.getStringExtra("groupId") ?: ""
        val squadId = intent.getStringExtra("squadId") ?: ""
        var titles: MutableList<String> = mutableListOf()
        var fragments: ArrayList<Fragment> = ArrayList()
        if (intent.getBooleanExtra("isScore", false)) {
            personalScoreFragment = PersonalScoreListFragment.newInstance(isCoach,classRoomId, groupId, squadId)
            // A successful commit leaves edit mode and then hands the new false value back to the
            // same fragment.
            personalScoreFragment?.mResultListener = (object : PersonalScoreListFragment.OnCommitOperateResultListener {
                override fun onCommitSucessed() {
                    updateScoreSwitchStatus(false)
                    personalScoreFragment?.setIsEditMode(isEditMode)
                }
            })
            fragments.add(personalScoreFragment!!)
            titles.add("个人计分")
        }
        if (intent.getBooleanExtra("isGroup", false)) {
            teamScoreFragment = TeamScoreListFragment.newInstance(isCoach,classRoomId, groupId, squadId)
            teamScoreFragment?.mResultListener = (object : TeamScoreListFragment.OnCommitOperateResultListener {
                override fun onCommitSucessed() {
                    updateScoreSwitchStatus(false)
                    teamScoreFragment?.setIsEditMode(isEditMode)
                }
            })
            fragments.add(teamScoreFragment!!)
            titles.add("小组计分")
        }
        // fragments and titles are filled in step, so tab titles line up with pages.
        var adapter = ClassroomViewPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // 拦截标签点击：编辑中切换前先弹出确认框
        if (tabLayout.tabCount>1){
            // The listener returns true, which consumes the touch, so the tab never switches by
            // itself. Only ACTION_DOWN on a tab that is not selected does anything: while editing
            // it asks for confirmation, otherwise it selects the tab and pager page directly.
            tabLayout.getTabAt(0)?.getmView()?.setOnTouchListener { v, event ->
                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (tabLayout.getTabAt(0)!!.isSelected == false) {
                                if (isEditMode){
                                    showExitDialog(0)
                                }else{
                                    tabLayout.getTabAt(0)?.select()
                                    viewPager.setCurrentItem(0)
                                    if (isCoach){
                                        tv_score_switch.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }


                true
            }
            // Mirrors the tab 0 handler, but always hides the score button because page 1 has no
            // button.
            tabLayout.getTabAt(1)?.getmView()?.setOnTouchListener { v, event ->
                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (tabLayout.getTabAt(1)!!.isSelected == false) {
                                if (isEditMode){
                                    showExitDialog(1)
                                }else{
                                    tabLayout.getTabAt(1)?.select()
                                    viewPager.setCurrentItem(1)
                                    tv_score_switch.visibility = View.GONE
                                }
                            }
                        }
                    }
                }


                true
            }
        }

      // Keeps button visibility in step however the page changes. Position 1 hides it; any other
      // position shows it only for coaches and leaves it unchanged for others.
      viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
          override fun onPageScrollStateChanged(state: Int) {
          }

          override fun onPageScrolled(
              position: Int,
              positionOffset: Float,
              positionOffsetPixels: Int
          ) {
          }

          override fun onPageSelected(position: Int) {
              if(position==1){
                  tv_score_switch.visibility = View.GONE
              }else{
                  if (isCoach){
                      tv_score_switch.visibility = View.VISIBLE
                  }
              }
          }

      })

    }


    // Cancel only dismisses, so the current tab and unsaved edits stay. Confirm switches to index
    // and turns edit mode off on both lists, not just the visible one, without calling doCommit.
    private fun showExitDialog(index:Int ) {
        var dialog = PublicEditTipsDialog(this)
        dialog.setConentDesc("计分板未保存，确定退出吗", "取消", "确定")
        dialog.show()
        dialog.setonCancelListener(object : PublicEditTipsDialog.onCancelListener {
            override fun onCancelClick() {
                dialog.dismiss()
            }
        })
        dialog.setOnExitListener(object :PublicEditTipsDialog.onExitListener{
            override fun onExitClick() {
                dialog.dismiss()
                tabLayout.getTabAt(index)?.select()
                viewPager.setCurrentItem(index)
                // Must come before the setIsEditMode calls below, since they pass isEditMode,
                // which this call sets to false.
                updateScoreSwitchStatus(false )
                teamScoreFragment?.setIsEditMode(isEditMode)
                personalScoreFragment?.setIsEditMode(isEditMode)

            }
        })

    }

    // Reads isCoach, which only initData sets from the intent, so the result depends on initData
    // having run first.
    override fun initView() {
        if (isCoach){
            tv_score_switch.visibility = View.VISIBLE
        }else{
            tv_score_switch.visibility = View.GONE
        }
        // The value handed to the pager is the inverse of isCoach.
        viewPager.setScroll(!isCoach)
    }


}
