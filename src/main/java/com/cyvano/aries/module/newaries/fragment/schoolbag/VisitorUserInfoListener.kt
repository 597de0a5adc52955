/*
 * Handles the user info response for the school bag page. It ends the pull-to-refresh spinner,
 * then on success loads the user's back image into a BackgroundTarget; a TOAST status shows the
 * server message.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.widget.Toast
import com.aries.common.bean.LoginResult
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvano.aries.R
import com.lantalio.net.netr.bean.BaseEntity

    internal class VisitorUserInfoListener constructor(val fragment: SchoolBagFragment) :
        OnResultListener<LoginResult> {
        override fun onResult(entity: BaseEntity<LoginResult>?) {
            // Stopped first so the spinner ends for every response, failed ones too.
            fragment.mRefreshLayout?.setRefreshing(false)
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                val user = entity.rt.user
                // A success without a user changes nothing beyond stopping the spinner.
                if (user == null) {
                    return
                }
                // Skips the image load if the fragment is detached when the response arrives.
                val context = fragment.context ?: return
                Glide.with(context).asBitmap().load(user.backImage)
                    .placeholder(R.drawable.defaultshoolbagbg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(BackgroundTarget(this))
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(fragment.activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
    }
