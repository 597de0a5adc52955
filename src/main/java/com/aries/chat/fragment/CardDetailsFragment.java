/*
 * Shows one card from the card bag as a coloured container holding the card image, built from
 * arguments that newInstance packs. Tapping the container calls the hosting CardBagPageActivity's
 * onBackPressed. On API 21 and later both views get transition names derived from the page index,
 * and getSharedElement and getSharedElement2 expose the same two views to the host.
 */
package com.aries.chat.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.aries.chat.R;
import com.aries.chat.activity.CardBagPageActivity;
import com.aries.chat.model.CardBagBean;

/**
 * 卡包模块-卡片详情
 */
public class CardDetailsFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back by initViews; both places must use the same
     * keys.
     */
    private static final String EXTRA_IMG = "img";
    private static final String EXTRA_COLOR = "color";
    private static final String INDEX = "index";

    private View rootView;

    private RelativeLayout container;

    private ImageView iv;

    /**
     * Packs only the bean's image resource id, its colour int and the page index, so the framework
     * can recreate the fragment from its arguments alone.
     */
    public static CardDetailsFragment newInstance(CardBagBean bean,int index){
        CardDetailsFragment f = new CardDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMG,bean.getImg());
        bundle.putInt(EXTRA_COLOR,bean.getColor());
        bundle.putInt(INDEX,index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initViews runs, because initViews looks up its children
        // through it.
        rootView = inflater.inflate(R.layout.fragment_card_module,container,false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires arguments set by newInstance; getInt returns 0 for a missing key, which would give
     * a colour of 0 and an image id of 0.
     */
    public void initViews(){
        Bundle bundle = getArguments();
        int img = bundle.getInt(EXTRA_IMG);
        int color = bundle.getInt(EXTRA_COLOR);
        int index = bundle.getInt(INDEX);

        container = rootView.findViewById(R.id.container_ly);
        container.setBackgroundColor(color);
        iv = rootView.findViewById(R.id.img);
        iv.setBackgroundResource(img);

        // The cast assumes the host is CardBagPageActivity; any other host throws
        // ClassCastException on tap.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CardBagPageActivity)getActivity()).onBackPressed();
            }
        });

        // Transition names exist only from API 21. The index prefix keeps them distinct per page,
        // e.g. index 2 yields "2container" and "2img".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            container.setTransitionName(index+"container");
            iv.setTransitionName(index+"img");
        }
    }


    /**
     * Returns null until onCreateView has run.
     */
    public View getSharedElement(){
        return container;
    }

    public View getSharedElement2(){
        return iv;
    }

}
