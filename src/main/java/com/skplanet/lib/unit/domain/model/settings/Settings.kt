package com.skplanet.lib.unit.domain.model.settings

/**
 * Settings of one unit kind; BenefitSettings and LockScreenSettings are the kinds.
 */
abstract class Settings
