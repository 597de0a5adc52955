/*
 * Shows one news item, passed in the intent as a serializable NewsBean.NewsItemBean under the key
 * bean, with its title, text and an image loaded by Glide.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;

public class CompanyNewsDetailsActivity extends BaseActivity {

    private NewsBean.NewsItemBean bean;
    private TextView title_text;
    private TextView tv_news_title;
    private ImageView img;
    private TextView content;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_news_details;
    }

    /**
     * Reads bean and the views that initData assigns, so it depends on initData having run first.
     */
    @Override
    protected void initView() {
        title_text.setText("新闻详情");
        tv_news_title.setText(bean.title);
        content.setText(bean.content);
        // Glide loads bean.image into the image view, tied to this activity.
        Glide.with(this).load(bean.image).into(img);
    }
    @Override
    public void initData() {


        // Callers must put the item under the key bean, since initView reads its title, content
        // and image.
        bean = (NewsBean.NewsItemBean) getIntent().getSerializableExtra("bean");
        title_text = findViewById(R.id.title_text);
        tv_news_title = findViewById(R.id.tv_news_title);
        img = findViewById(R.id.img);
        content = findViewById(R.id.content);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initListener() {

    }

}
