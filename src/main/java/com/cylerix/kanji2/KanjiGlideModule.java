package com.cylerix.kanji2;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's compiler writes GlideApp in this package from this module.
 */
@GlideModule
public final class KanjiGlideModule extends AppGlideModule {
}
