/*
 * Single callback that reports a choice by its index.
 */
package com.melvotor.activities.setting;

public interface ISaver {

	void select(int index);
}
