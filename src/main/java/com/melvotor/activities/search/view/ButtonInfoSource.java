package com.melvotor.activities.search.view;

/**
 *	하나의 row에 대한 button, image, text를 제어하기 위한 공통 인터페이스
 */
public interface ButtonInfoSource {
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이 보이는지 아닌지 여부를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이 보이는지 아닌지 여부를 반환한다.
	 */
	public boolean isVisibleButton(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이이 눌리는지 아닌지 여부를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이이 눌리는지 아닌지 여부를 반환한다.
	 */
	public boolean isEnableButton(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역이 보이는지 아닌지 여부를 반환한다.
	 * @return 하나의 서치 아이템에 대해 버튼영역이 보이는지 아닌지 여부를 반환한다.
	 */
	public boolean isVisibleButtonBar();
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이의 구분자에 따른 텍스트를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이의 구분자에 따른 텍스트를 반환한다.
	 */
	public CharSequence getButtonText(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이의 구분자에 따른 리소스 id를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이의 구분자에 따른 리소스 id를 반환한다.
	 */
	public int getButtonIcon(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 인포 영역의 인포 아이템 개수를 반환한다.
	 * @return 하나의 서치 아이템에 대해 인포 영역의 인포 아이템 개수를 반환한다.
	 */
	public int getInfoCount();
	
	/**
	 * 하나의 서치 아이템에 대해 클릭가능한 인포인지 아닌지 여부를 반환한다.
	 * @param whichInfo 클릭가능한 인포인지 아닌지를 반환할 인포의 구분자.
	 * @return 하나의 서치 아이템에 대해 클릭가능한 인포인지 아닌지 여부를 반환한다.
	 */
	public boolean isClickableInfos(int whichInfo);
	
	/**
	 * 하나의 서치 아이템에 대해 인포영역의 구분자에 따른 인포를 반환한다.
	 * @param whichInfo 반환할 인포의 구분자.
	 * @param isClickableInfo 반환할 인포가 클릭설정된 인포인지 아닌지 여부.
	 * @return 하나의 서치 아이템에 대해 인포영역의 구분자에 따른 인포를 반환한다.
	 */
	public CharSequence getInfos(int whichInfo, boolean isClickableInfo);
	
	/**
	 * 하나의 서치 아이템에 대해 인포영역의 구분자에 대한 인포의 아이콘을 반환한다.
	 * @param whichInfo 반환할 인포의 구분자.
	 * @return 하나의 서치 아이템에 대해 인포영역의 구분자에 대한 인포의 아이콘을 반환한다.
	 */
	public int      getInfoIcon(int	whichInfo);
	
}
