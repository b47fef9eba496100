/*
 * Adds nothing to the selective-controls video data; it only gives the showcase snippet's media
 * its own type.
 */
package com.zomato.ui.android.video.viewRenderer.videoshowcase

import com.zomato.ui.android.video.data.VideoSelectiveControlsType1Data

class VideoShowcaseData : VideoSelectiveControlsType1Data()
