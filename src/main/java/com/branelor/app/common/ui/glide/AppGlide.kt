package com.branelor.app.common.ui.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/** Makes Glide generate GlideApp and GlideRequests in this package. */
@GlideModule
class AppGlide : AppGlideModule()
