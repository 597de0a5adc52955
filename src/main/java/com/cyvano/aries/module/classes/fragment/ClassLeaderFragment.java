/*
 * Shows a bottom dialog with course leaders in a three-column grid. Tapping a leader's head opens
 * that user's home page and closes the dialog. The list travels through the fragment arguments and
 * is read back in onCreate. It must be in place before onCreateDialog builds the adapter from it.
 */
package com.cyvano.aries.module.classes.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.AManager;
import com.aries.common.util.PhoneUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.ClassLeaderAdapter;
import com.cyvano.aries.module.classes.bean.CourseLeader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 课组长弹框
 */
public class ClassLeaderFragment extends DialogFragment {
  private RecyclerView rvClassLeader;
  private ClassLeaderAdapter classLeaderAdapter;
  private String groupId;
  private List<CourseLeader.UserInfos> list;

  /**
   * Takes an ArrayList because Bundle.putSerializable needs a Serializable value. Create the
   * fragment through this factory so that onCreate finds the "list" argument.
   */
  public static ClassLeaderFragment newInstance(ArrayList<CourseLeader.UserInfos> list) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("list", list);
    ClassLeaderFragment fragment = new ClassLeaderFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = (List<CourseLeader.UserInfos>) getArguments().getSerializable("list");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.class_dialog_leader, null);
    rvClassLeader = view.findViewById(R.id.rv_class_leader);
    dialog.setContentView(view);
    // Outside touches, back press and the fragment's cancel flag are all disabled, so the close
    // icon and a head tap are the only ways to close it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    setCancelable(false);
    initRecyclerView();
    view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return dialog;
  }

  private void initRecyclerView() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
    rvClassLeader.setLayoutManager(gridLayoutManager);
    classLeaderAdapter = new ClassLeaderAdapter(R.layout.adapter_class_leader_item,list);
    classLeaderAdapter.setNeedCrop();
    classLeaderAdapter.setOnClickHead(new ClassLeaderAdapter.OnClickHead() {
      @Override
      public void onClick(String useId) {
        AManager.getInstance().startUserHomePage(getActivity(),useId);
        dismiss();
      }
    });
    // Gives the adapter the screen width and the 8 dp gap, the same gap the item decoration adds.
    classLeaderAdapter.setScreenWidthAndSpace(PhoneUtils.deviceWidth(getContext()),DensityUtil.dip2px(8));
    rvClassLeader.setAdapter(classLeaderAdapter);
    rvClassLeader.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(8), 0));
  }
}
