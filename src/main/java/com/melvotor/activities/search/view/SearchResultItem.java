package com.melvotor.activities.search.view;

/**
 * Search 동작에 따른 Response 데이터를 Adapter를 통해 가공해서 View 단에서 사용할 여러 데이터를 제어하는 인터페이스
 */
public interface SearchResultItem extends IMainView {
	
	/** 하나의 서치 아이템에 대한 우상단의 거리를 반환한다.*/
	public CharSequence getDistance();
	/**
	 * 하나의 서치 아이템에 대한 메인 타이틀을 가져온다.
	 * @return 메인 타이틀 텍스트
	 */
	public CharSequence getMainTitle();
	
	/**
	 * 하나의 서치 아이템에 대해 특징 타이틀(괄호 안에 텍스트 등등)을 위한 sub 타이틀을 반환한다.
	 * @return 하나의 서치 아이템에 대해 특징 타이틀(괄호 안에 텍스트 등등)을 위한 sub 타이틀을 반환한다.
	 */
	public CharSequence getSubTitle();
	
	/**
	 * 하나의 서치 아이템에 대해 특징 타이틀(괄호 안에 텍스트 등등)을 위한 sub 타이틀을 반환한다.
	 * <p>일반 sub 타이틀과 하이라이트 텍스트가 적용된 sub 타이틀을 구분자에 따라 반환한다.
	 * @param Htlight : true - Highlighted Sub Title
	 * @return하나의 서치 아이템에 대해 특징 타이틀(괄호 안에 텍스트 등등)을 위한 sub 타이틀을 반환한다.
	 */
	public CharSequence getSubTitle(boolean Htlight);
	
	/**
	 * 하나의 서치 아이템에 대해 추가적인 sub 타이틀을 반환한다.
	 * <p>일반 sub 타이틀과 하이라이트 텍스트가 적용된 sub 타이틀을 구분자에 따라 반환한다.
	 * @param Htlight : true - Highlighted Sub Title
	 * @return 하나의 서치 아이템에 대해 추가적인 sub 타이틀을 반환한다.
	 */
	public CharSequence getSubOtherTitle(boolean Htlight);
	
	/**
	 * 하나의 서치 아이템에 대해 추가적인 sub 타이틀을 반환할 때의 아이콘을 반환한다.
	 * @return 하나의 서치 아이템에 대해 추가적인 sub 타이틀을 반환할 때의 아이콘을 반환한다.
	 */
	public int      getSubOtherTitleImage();
	
	/**
	 * 하나의 서치 아이템에 대해 인포 영역의 인포 아이템 개수를 반환한다.
	 * @return 하나의 서치 아이템에 대해 인포 영역의 인포 아이템 개수를 반환한다.
	 */
	public int      getInfoCount();
	
	/**
	 * 하나의 서치 아이템에 대해 인포영역의 구분자에 따른 인포를 반환한다.
	 * @param whichInfo 반환할 인포의 구분자.
	 * @param isClickableInfo 반환할 인포가 클릭설정된 인포인지 아닌지 여부.
	 */
	public CharSequence getInfos(int whichInfo, boolean isClickableInfo);
	
	/**
	 * 하나의 서치 아이템에 대해 인포영역의 구분자에 대한 인포의 아이콘을 반환한다.
	 * @param whichInfo 반환할 인포의 구분자.
	 * @return 하나의 서치 아이템에 대해 인포영역의 구분자에 대한 인포의 아이콘을 반환한다.
	 */
	public int      getInfoIcon(int	whichInfo);
	
	/**
	 * 하나의 서치 아이템에 대해 클릭가능한 인포인지 아닌지 여부를 반환한다.
	 * @param whichInfo 클릭가능한 인포인지 아닌지를 반환할 인포의 구분자.
	 * @return 하나의 서치 아이템에 대해 클릭가능한 인포인지 아닌지 여부를 반환한다.
	 */
	public boolean isClickableInfos(int 	whichInfo);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이 보이는지 아닌지 여부를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이 보이는지 아닌지 여부를 반환한다.
	 */
	public boolean	isVisibleButton(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역의 버튼이이 눌리는지 아닌지 여부를 반환한다.
	 * @param whichButton 버튼 구분자.
	 * @return 하나의 서치 아이템에 대해 버튼영역의 버튼이이 눌리는지 아닌지 여부를 반환한다.
	 */
	public boolean 	isEnableButton(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 버튼영역이 보이는지 아닌지 여부를 반환한다.
	 * @return 하나의 서치 아이템에 대해 버튼영역이 보이는지 아닌지 여부를 반환한다.
	 */
	public boolean	isVisibleButtonBar();
	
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
	public int		getButtonIcon(int whichButton);
	
	/**
	 * 하나의 서치 아이템에 대해 우측 이미지의 드로어블 리소스 id를 반환한다.
	 */
	public int getRightButtonImage();
	
	/**
	 * 우하단의 버튼에 대한 텍스트를 반환한다.
	 */
	public CharSequence getRightButtonText();
	
	/**
	 * 아이템이 비어있는 상태인가?
	 */
	public boolean isEmptyItem();
	
	/**
	 * 인기 POI인지 아닌지 반환한다.
	 */
	public boolean isPopularPOI();
	
	/**
	 * 프로그레스바 아이템에 대한 flag
	 */
	public boolean isProgressView();
}
