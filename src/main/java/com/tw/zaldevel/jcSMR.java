package com.tw.zaldevel;

/**
 * Every method here is native and has no Java body. Calling one before its native library is
 * loaded throws UnsatisfiedLinkError.
 */
public class jcSMR {

	public native void init();

	public native int delete();

	public native void start();

	public native void end();

	public native int open();

	public native void close();

	/**
	 * map mesh index file
	 * @return
	 */
	public native int ridxInit();

	public native int test1();

	public native int test2();

	public native int test3();

	public native int test4();

	public native int test5();

	public native int test6();

	public native int test7();

	public native int getNowFetchCount();

	public native int intFromJNI(int[] values);

	/**
	 * 		JNI TEST. Smap Header 정보를 받아온다.
	 * @param pSmapHeader
	 * @return
	 */
	public native int getSmapHeader(SmapHeader pSmapHeader);

	/**
	 * 		JNI TEST. Mesh 정보를 가져온다.
	 * @param xSize
	 * @param ySize
	 */
	public native void getRealMesh(int xSize, int ySize);

	/**
	 * 		JNI TEST.
	 * @param pSrankManager
	 * @return 
	 */
	public native int getSrankManager(SrankManager pSrankManager);

	public native int openMeshinfo();

	public native void closeMeshinfo();

	public native int openMeshdata();

	public native void closeMeshdata();

	public native int openCacheinfo();

	public native void closeCacheinfo();

	public native int makeSmrCacheinfo();

	public native int overwriteSmrCacheinfo();

	public native int openManage();

	public native void closeManage();

	public native int readSmrMeshinfo();

	public native int readSmrManage();

	public native int writeSmrZero();

	/**
	 * The byte arrays given to the write methods go straight to native code. Java makes no null or
	 * length check on them here.
	 */
	public native int writeSmrMeshinfo(byte[] arrData);

	public native int writeSmrManage(byte[] arrData);
	
	public native int writeSmrCacheinfo(byte[] arrData);

	public native int writeMesh(byte[] arrData);
	
	/* writeMeshdata: mesh 단위로 데이터 기록	 */
	public native int writeMeshdata(byte[] arrMesh, int[] arrMeshInfo, int[] arrMeshSize, int d);

	/* sidxMultiGet: 멀티쓰레드로 node 데이터 생성*/
	public native int sidxMultiGet(int[] arrNodeIndex);

	public native int readCacheinfo(int iNum);
	/**
	 *	parameter로 받은 문자열을 SMR_DIR_PATH 로 설정한다. 
	 * @param dirPath
	 * @return
	 */
	public native int setDir(String dirPath);

	/**
	 * 임시파일생성 및 초기화
	 * @return
	 */
	public native int mappingInit();

	public native int createSmrMeshdata();

	public native String stringFromJNI();

	/*
	 * 생성작업 시작
	 */
	public native void openSet(int value);

	/*
	 * 노드리스트 읽기 작업 테스트
	 * @param nNodeID
	 * @return
	 */
	public native int testReadNodeList(int nNodeID);

	/**
	 * Both file calls return an int, not a boolean, so callers must know the native result codes.
	 */
	public native int fileExist(String strFileName);

	public native int fileDelete(String strData);

	public native void readMapIdVertexList();

}
