package com.melvotor.activities.search.view;

/**
 * Every key and the sort flag are handled as strings.
 */
public interface CtrIndexed {
	/** ctr1 키를 반환한다 */
	public String getCtrIdx1();
	/** ctr2 키의 첫번째 값을 반환한다 */
	public String getCtrIdx2_1();
	/** ctr2 키의 두번째 값을 반환한다 */
	public String getCtrIdx2_2();
	/** ctr 정렬 플래그를 반환한다 */
	public String getCtrSortFlag();
	/** ctr1 키를 설정한다 */
	public void setCtrIdx1(String idx);
	/** ctr2 키의 첫번째 값을 설정한다 */
	public void setCtrIdx2_1(String idx);
	/** ctr2 키의 두번째 값을 설정한다 */
	public void setCtrIdx2_2(String idx);
	/** ctr 정렬 플래그를 설정한다 */
	public void setCtrSortFlag(String flag);
}
