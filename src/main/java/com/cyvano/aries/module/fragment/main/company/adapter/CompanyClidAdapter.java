/*
 * Binds company course sections, each a header card with title, description and a clickable link,
 * holding a nested RecyclerView of courses. convert switches on the item type and looks up the
 * section's course list in the item's map by its key. It then picks a child adapter and layout
 * manager from the list size. The types registered in the constructor all share one layout and
 * have the same values 0, 1 and 2 as the switch constants. So COMPANY_COURSE items are handled by
 * the B2_COURSE case, and so on.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.List;

public class CompanyClidAdapter extends BaseMultiItemQuickAdapter<BaseCompanyBean, BaseViewHolder> {

    /**
     * Item-type codes registered with addItemType; all three inflate company_course_item.
     */
    public static final int COMPANY_COURSE = 0;
    public static final int TEAM_STUDY_COURSE = 1;
    public static final int PERSONAL_SELF_COURSE = 2;
    Context context;
    /**
     * Values matched by the switch in convert; they equal the item-type codes above one for one,
     * so both sets must change together.
     */
    public static final int B2_COURSE = 0;
    public static final int C2_COURSE = 1;
    public static final int EP_COURSE = 2;

    public CompanyClidAdapter(Context context) {
        // Passing null starts the adapter without a list; items are supplied later through the
        // base adapter's data methods.
        super(null);
        addItemType(COMPANY_COURSE, R.layout.company_course_item);
        addItemType(TEAM_STUDY_COURSE, R.layout.company_course_item);
        addItemType(PERSONAL_SELF_COURSE, R.layout.company_course_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCompanyBean item) {
        List<BaseCompanyBean> data = getData();
        switch (item.getItemType()) {
            case B2_COURSE:
                helper.setVisible(R.id.tv_dec, true);
                helper.setText(R.id.id_recommd_module_name, item.typeName);
                helper.setText(R.id.id_recommd_more,"查看更多");
                // Registering the id makes taps on the link reach the item-child click listener
                // set on this adapter by its owner, not a handler here.
                helper.addOnClickListener(R.id.id_recommd_more);
                helper.setText(R.id.tv_dec, item.typeDes);
                if (item instanceof B2Course) {
                    // The int key is turned into a string by concatenating "", so typeForMapKey 3
                    // looks up "3". An item that is not a B2Course keeps only its header texts.
                    List<CourseList.RT.CourseRT> courseRtS = ((B2Course) item).map.get(item.typeForMapKey+"");
                    // With no list for the key, the header texts are already set and the inner
                    // recycler is cleared.
                    if (courseRtS == null) {
                        ((RecyclerView) helper.getView(R.id.id_course_recycler)).setAdapter(null);
                        return;
                    }
                    // Exactly one course gets a vertical list with nested scrolling off and mode
                    // 0. Any other size, including an empty list, goes to the two-column grid.
                    if (courseRtS.size() == 1) {
                        Single2BCourseAdapterForChild courseNormalAdapterForChild = new Single2BCourseAdapterForChild(courseRtS, context, 0);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
                        // A new layout manager and adapter are created on every bind, so a
                        // recycled holder never keeps the previous section's courses.
                        viewById.setLayoutManager(gridLayoutManager);
                        viewById.setNestedScrollingEnabled(false);
                        viewById.setAdapter(courseNormalAdapterForChild);
                    } else {
                        Company2BCourseAdapterForChild courseNormalAdapterForChild = new Company2BCourseAdapterForChild(courseRtS, context);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        // Span count 2 fills rows in pairs, e.g. 5 courses make three rows with
                        // one cell in the last.
                        viewById.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                        viewById.setAdapter(courseNormalAdapterForChild);
                    }
                }

                break;
            // This case also expects an EpCourse rather than a class of its own; its child
            // adapters get 1 as their third argument, where the EP_COURSE case passes 2.
            case C2_COURSE:
                helper.setVisible(R.id.tv_dec, true);
                helper.addOnClickListener(R.id.id_recommd_more);
                helper.setText(R.id.tv_dec, item.typeDes);
                helper.setText(R.id.id_recommd_module_name, item.typeName);
                helper.setText(R.id.id_recommd_more,"查看更多");
                if (item instanceof EpCourse) {
                    List<EpCourse.EpCourseItem> epCourseItems2 = ((EpCourse) item).map.get(item.typeForMapKey+"");
                    if (epCourseItems2 == null) {
                        ((RecyclerView) helper.getView(R.id.id_course_recycler)).setAdapter(null);
                        return;
                    }
                    // As above, a list of size 0 falls through to the grid branch with an empty
                    // adapter.
                    if (epCourseItems2.size() == 1) {
                        CourseNormal2AdapterForChild courseNormalAdapterForChild = new CourseNormal2AdapterForChild(epCourseItems2, context, 1);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
                        viewById.setLayoutManager(gridLayoutManager);
                        viewById.setNestedScrollingEnabled(false);
                        viewById.setAdapter(courseNormalAdapterForChild);
                    } else {
                        CourseNormalAdapterForChild courseNormalAdapterForChild = new CourseNormalAdapterForChild(epCourseItems2, context, 1);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        viewById.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                        viewById.setAdapter(courseNormalAdapterForChild);
                    }
                }
                break;
            case EP_COURSE:
                helper.addOnClickListener(R.id.id_recommd_more);
                helper.setText(R.id.id_recommd_module_name, item.typeName);
                helper.setText(R.id.id_recommd_more,"查看更多");
                helper.setText(R.id.tv_dec, item.typeDes);
                helper.setVisible(R.id.tv_dec, true);
                if (item instanceof EpCourse) {
                    // Same lookup as above: a missing list clears the inner recycler and returns,
                    // and one item picks the linear layout over the grid.
                    List<EpCourse.EpCourseItem> epCourseItems = ((EpCourse) item).map.get(item.typeForMapKey+"");
                    if (epCourseItems == null) {
                        ((RecyclerView) helper.getView(R.id.id_course_recycler)).setAdapter(null);
                        return;
                    }
                    if (epCourseItems.size() == 1) {
                        // Same single-course linear layout as the C2_COURSE case, differing only
                        // in the mode argument 2 passed to the child adapter.
                        CourseNormal2AdapterForChild courseNormalAdapterForChild = new CourseNormal2AdapterForChild(epCourseItems, context, 2);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
                        viewById.setLayoutManager(gridLayoutManager);
                        viewById.setNestedScrollingEnabled(false);
                        viewById.setAdapter(courseNormalAdapterForChild);
                    } else {
                        CourseNormalAdapterForChild courseNormalAdapterForChild = new CourseNormalAdapterForChild(epCourseItems, context, 2);
                        RecyclerView viewById = helper.getView(R.id.id_course_recycler);
                        viewById.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                        viewById.setAdapter(courseNormalAdapterForChild);
                    }
                }
                break;
        }
    }
}
