/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

public final class EmptyFeedModuleStub {}
