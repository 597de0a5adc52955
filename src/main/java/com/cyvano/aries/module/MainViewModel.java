/*
 * Holds the main screen's tab state: bindBottom maps each bottom menu id to a page index and each
 * index to a Fragment class. switchTab turns a menu id into an index and creates and caches that
 * page's fragment on first use. It then adds or shows the fragment in R.id.container and hides the
 * one shown before. candidateHideFragment and currentMenuId carry the visible page between calls,
 * so a menu id must be bound before switchTab receives it. It also asks EduHomePresenter for user
 * information and opens the returned url in a web page.
 */
package com.cyvano.aries.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResult3Listener;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.api.EduHomePresenter;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class MainViewModel extends ViewModel {
    /**
     * Capacity 6 with load factor 1 lets the map hold six tabs without resizing.
     */
    private final Map<Integer, Integer> bottomIds = new HashMap<>(6, 1f);
    private final Map<Integer, Fragment> fragments = new HashMap<>(6, 1f);
    private final Map<Integer, Class<? extends Fragment>> fragmentMap = new HashMap<>(6, 1f);
    private Fragment candidateHideFragment;
    private int currentMenuId = -1;
    private EduHomePresenter eduHomePresenter;

    /**
     * Returns this so calls can be chained; binding the same menu id again overwrites its index.
     */
    public MainViewModel bindBottom(int index, int menuId, Class<? extends Fragment> fragmentClass) {
        bottomIds.put(menuId, index);
        fragmentMap.put(index, fragmentClass);
        return this;
    }

    public int getPageByMenuId(int id) {
        // The menu id must be bound: an unknown id gives null, which fails when it is unboxed to
        // int.
        return bottomIds.get(id);
    }

    public int getMenuIdByPage(int index) {
        // A linear scan over the bindings, returning the first menu id mapped to the index, or -1
        // when none is.
        for (Map.Entry<Integer, Integer> entry : bottomIds.entrySet()) {
            if (entry.getValue() == index) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public void switchTab(FragmentActivity activity, int menuId) {
        // 点击同一个页面不刷新
        int position = getPageByMenuId(menuId);
        // currentMenuId holds the page index stored below, so tapping the tab already shown does
        // nothing.
        if (position == currentMenuId) return;

        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            try {
                // Built with the class's no-argument constructor; if reflection fails the fragment
                // stays null and the switch is skipped.
                fragment = fragmentMap.get(position).newInstance();
                fragments.put(position, fragment);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        if (fragment != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Nothing shown yet, so the first switch only adds the fragment;
            // commitAllowingStateLoss lets it commit even after the activity's state was saved.
            if (candidateHideFragment == null) {
                fm.beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
            } else {
                // An already-added fragment is shown rather than added again, which keeps its
                // existing view and state.
                if (fragment.isAdded()) {
                    fm.beginTransaction().show(fragment).hide(candidateHideFragment).commitAllowingStateLoss();
                } else {
                    fm.beginTransaction().add(R.id.container, fragment).hide(candidateHideFragment).commitAllowingStateLoss();
                }
            }
            // Recorded only when a fragment exists, so a failed creation leaves the previous tab
            // current.
            candidateHideFragment = fragment;
            currentMenuId = position;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        bottomIds.clear();
        fragments.clear();
        fragmentMap.clear();
        // The presenter exists only after user information has been requested.
        if (eduHomePresenter != null) {
            eduHomePresenter.destroy();
        }
    }

    private EduHomePresenter getHomePresenter() {
        if (eduHomePresenter == null) {
            // Created without a Fragment; it is made on first use and destroyed in onCleared.
            eduHomePresenter = new EduHomePresenter((Fragment) null);
        }
        return eduHomePresenter;
    }

    private void goUserInformation(String result) {
        // The plugin extras travel with the url as a JSON string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pluginType", "userInformationTop");
        jsonObject.put("extrasType", "topViewPlugin");
        AManager.getInstance().startHtmlActivity(GlobalContext.getAppContext(), result, jsonObject.toString());

    }

    public void goUserInformation() {
        ensureGoUserInformation(true);
    }

    public void ensureGoUserInformation(final boolean ensure) {
        getHomePresenter().queryUserInformation(new OnResult3Listener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // With ensure true the page always opens; otherwise it opens only when isFrame
                // equals the string "true".
                if (ensure || "true".equals(map.get("isFrame").toString())) {
                    goUserInformation(map.get("url").toString());
                }
            }
        });
    }
}
