/*
 * Shows a searchable country and region list, and hands the chosen name and dialling code back to
 * the caller as an activity result. initData reads each "name number" entry from an array resource
 * into GroupMemberBean objects and sorts them by the first letter of their spelling. initView then
 * wires the adapter, the letter side bar and a header holding a second, hot-entry list. Each edit
 * of the search box calls filterData, which rebuilds the shown list from SourceDateList and
 * toggles the header and the no-result text. Tapping an entry calls sendData, which sets result
 * 1001 and finishes.
 */
package com.cyvano.aries.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.chat.server.pinyin.CharacterParser;
import com.aries.common.base.BaseActivity;
import com.necer.R;
import com.cyvano.aries.module.login.adapter.CountryAdapter;
import com.cyvano.aries.module.login.adapter.HeadAdapter;
import com.cyvano.aries.module.login.bean.GroupMemberBean;
import com.cyvano.aries.module.login.bean.PinyinComparator;
import com.cyvano.aries.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the side bar, click and adapter item listeners itself, so letter touches, the back
 * button and entry taps all call back into this instance.
 */
public class CountryActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, View.OnClickListener, CountryAdapter.OnItemClickAdapterListener {

    @BindView(com.cyvano.aries.R.id.sidrbar)
    SideBar mSidrbar;
    @BindView(com.cyvano.aries.R.id.country_lvcountry)
    ListView mLv;
    @BindView(com.cyvano.aries.R.id.filter_edit)
    EditText mFilterEdit;
    @BindView(com.cyvano.aries.R.id.activity_right_search_ll)
    LinearLayout mLySearchLl;
    @BindView(com.cyvano.aries.R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.common_rl_back)
    ImageView back;
    @BindView(com.cyvano.aries.R.id.common_tv_title)
    TextView mTitle;
    /**
     * List inside the inflated header view; it shows the hot entries and scrolls away with the
     * main list.
     */
    protected ListView mHeadListView;

    protected CountryAdapter adapter;

    /**
     * 汉字转换成拼音的类
     */
    protected CharacterParser characterParser;

    /**
     * Full sorted list built once in initData; filterData reads from it and sets a type on its
     * beans.
     */
    protected List<GroupMemberBean> SourceDateList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Name passed in by the caller; filledData marks the entry with this exact name as selected.
     */
    private String mSelectCountryName;
    /**
     * Root of the header view; hidden while a filter is active or when nothing matches.
     */
    LinearLayout head_root;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_login_countrys;
    }

    @Override
    public void initData() {
        // Read before filledData runs below, because filledData compares each entry name against
        // this value.
        mSelectCountryName = getIntent().getStringExtra("CountryName");
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // characterParser and pinyinComparator must already be set here, since filledData spells
        // every name and the sort uses the comparator.
        SourceDateList = filledData(getResources().getStringArray(com.cyvano.aries.R.array.date));
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);

        // The adapter gets this same list object, so initView can rely on it only after initData
        // has run.
        adapter = new CountryAdapter(this, SourceDateList);
    }

    @Override
    protected void initView() {

        mTitle.setText("选择国家和地区");

        back.setOnClickListener(this);

        mSidrbar.setOnTouchingLetterChangedListener(this);

        adapter.setOnItemClickAdapterListener(this);


        // The header is added before setAdapter, an order older ListView versions require for
        // addHeaderView.
        initHead();

        mLv.setAdapter(adapter);
    }

    private void initHead() {
        // Passing mLv with false gives the view list layout params without attaching it;
        // addHeaderView attaches it.
        View vHead = LayoutInflater.from(this).inflate(com.cyvano.aries.R.layout.activity_country_serch_head, mLv, false);
        head_root = (LinearLayout) vHead.findViewById(com.cyvano.aries.R.id.head_root);
        mHeadListView = (ListView) vHead.findViewById(com.cyvano.aries.R.id.head_listView);
        // The hot entries go through filledData too, so they get sort letters and the selected
        // mark the same way.
        HeadAdapter headAdapter = new HeadAdapter(filledData(getResources().getStringArray(com.cyvano.aries.R.array.date_hot)), this);
        mHeadListView.setAdapter(headAdapter);
        mLv.addHeaderView(vHead);
    }

    @Override
    protected void initListener() {
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Runs on every edit, including deleting back to an empty box, in which case
            // filterData restores the full list.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(head_root, charSequence.toString(), tvNofriends);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked after the change so the hint reflects the final text of the box.
                if (TextUtils.isEmpty(editable.toString())) {//搜索内容为空时显示搜索提示栏
                    mLySearchLl.setVisibility(View.VISIBLE);
                } else {//搜索内容不为空时隐藏搜索提示栏
                    mLySearchLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a side bar letter to the first list row under that letter.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // Adapter positions do not count header rows, so the header count is added; with one
            // header and the letter at adapter position 0, row 1 is selected.
            mLv.setSelection(position + mLv.getHeaderViewsCount());
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    protected List<GroupMemberBean> filledData(String[] date) {
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();

        for (int i = 0; i < date.length; i++) {
            // Each entry must hold a name and a number separated by one space; an entry "X +1"
            // gives name "X" and number "+1".
            String name = date[i].split(" ")[0];
            String number = date[i].split(" ")[1];
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(name);
            sortModel.setNumber(number);
            // Every bean starts as type "1"; filterData later switches beans to "2" for filtered
            // results.
            sortModel.setType("1");
            //汉字转换成拼音
            String pinyin = null;
            // These two names are put under "F" directly instead of taking the first letter of
            // their computed spelling.
            if (TextUtils.equals("梵蒂冈", date[i].split(" ")[0]) || TextUtils.equals("斐济", date[i].split(" ")[0])) {
                pinyin = "F";
            } else {
                // Takes only the first character of the spelling and upper-cases it, so a spelling
                // "abc" yields "A".
                pinyin = characterParser.getSpelling(date[i].split(" ")[0]).substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (pinyin.matches("[A-Z]")) {
                // Anything that is not a single letter A to Z falls into the "#" group below.
                sortModel.setSortLetters(pinyin.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // Only an exact name match is marked "1"; every other entry, and every entry when no
            // name was passed, gets "0".
            if (mSelectCountryName != null && mSelectCountryName.equals(date[i].split(" ")[0]))
                sortModel.setIsSelect("1");
            else
                sortModel.setIsSelect("0");
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    protected void filterData(View head_root, String filterStr, TextView tvNofriends) {
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();
        // An empty filter restores every source entry as type "1", re-sorted, with the header
        // shown again.
        if (TextUtils.isEmpty(filterStr)) {
            mSortList.clear();
            for (GroupMemberBean sortModel : SourceDateList) {
                sortModel.setType("1");
                mSortList.add(sortModel);
            }
            tvNofriends.setVisibility(View.GONE);
            head_root.setVisibility(View.VISIBLE);
            // 根据a-z进行排序
            Collections.sort(mSortList, pinyinComparator);
        } else {
            mSortList.clear();

            // This exact one-character filter gets its own branch; its results are not sorted but
            // may be reversed depending on the first match.
            if (TextUtils.equals("国", filterStr)) {//名字含“国”的所有国家
                for (GroupMemberBean sortModel : SourceDateList) {
                    // The type is set on every source bean, even ones that do not match.
                    sortModel.setType("2");
                    String name = sortModel.getName();
                    // An entry matches when its name contains the filter text or its spelling
                    // starts with it.
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.getSpelling(name).startsWith(
                            filterStr.toString())) {
                        mSortList.add(sortModel);
                    }
                }
                //第一项不是“中国”时反转列表
                if (!mSortList.get(0).getName().equals("中国"))
                    Collections.reverse(mSortList);
                head_root.setVisibility(View.GONE);
            } else if (TextUtils.equals("中", filterStr)) {//在“中”这个字的搜索，会提供一个热门搜索的分组
                String[] date = getResources().getStringArray(com.cyvano.aries.R.array.date_hot);
                for (int i = 0; i < date.length; i++) {
                    String name = date[i].split(" ")[0];
                    String number = date[i].split(" ")[1];
                    GroupMemberBean sortModel = new GroupMemberBean();
                    sortModel.setName(name);
                    sortModel.setNumber(number);
                    sortModel.setType("2");
                    mSortList.add(sortModel);
                }

                //中非
                GroupMemberBean sortModel = new GroupMemberBean();
                // One extra entry is appended after the hot entries, so this branch always returns
                // at least one row.
                sortModel.setName("中非");
                sortModel.setNumber("+236");
                sortModel.setType("2");
                mSortList.add(sortModel);

                head_root.setVisibility(View.GONE);
            } else {
                // General search: same match rule as above, then sorted by first letter like the
                // full list.
                for (GroupMemberBean sortModel : SourceDateList) {
                    sortModel.setType("2");
                    String name = sortModel.getName();
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.getSpelling(name).startsWith(
                            filterStr.toString())) {
                        mSortList.add(sortModel);
                    }
                }
                head_root.setVisibility(View.GONE);
                // 根据a-z进行排序
                Collections.sort(mSortList, pinyinComparator);
            }
        }

        // The adapter gets a new list each time, so later filters never shrink SourceDateList
        // itself.
        adapter.updateListView(mSortList);

        // An empty result shows the no-result text and hides the header in every branch,
        // overriding the visibility set above.
        if (mSortList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
            head_root.setVisibility(View.GONE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickAdapterListener(GroupMemberBean mGroupMemberBean) {
        // Passes only name and number back; other bean fields are not returned.
        sendData(mGroupMemberBean.getName(), mGroupMemberBean.getNumber());
    }

    /**
     * Sends result code 1001 with the extras "country" and "country_number", which is the code and
     * keys LoginAccessPhoneActivity checks in onActivityResult.
     */
    private void sendData(String key, String value) {
        Intent mIntent = new Intent();
        mIntent.putExtra("country", key);
        mIntent.putExtra("country_number", value);
        //设置结果，并进行传送
        this.setResult(1001, mIntent);
        finish();
    }


}
