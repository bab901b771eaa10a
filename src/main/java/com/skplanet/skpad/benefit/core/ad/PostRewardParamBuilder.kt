package com.skplanet.skpad.benefit.core.ad

import javax.inject.Inject

/**
 * Builder of the reward post parameters that the reward data source is given; the reward calls
 * send their event urls as they come, so it holds no state of its own.
 */
class PostRewardParamBuilder @Inject constructor()
