/*
 * Holds one site's name, type and X/Y position; Gson serializes instances by reading and writing
 * these four private fields by name, so renaming a field stops older stored JSON from mapping onto
 * it.
 */
package tw.WelteNia.MMC;

public class MMCSite {

	private String siteName;
	private int siteType;
	private int sitePosX;
	private int sitePosY;
	
	public MMCSite(String siteName,int siteType,int posX,int posY){
		this.siteName = siteName;
		this.siteType = siteType;
		this.sitePosX = posX;
		this.sitePosY = posY;
	}
	
	public void set_siteName(String name){
		this.siteName = name;
	}
	
	public void set_siteType(int type){
		this.siteType = type;
	}
	
	public void set_sitePosX(int posX){
		this.sitePosX = posX;
	}
	
	public void set_sitePosY(int posY){
		this.sitePosY = posY;
	}
	
	public String get_siteName(){
        return siteName;
    }

    public int get_siteType(){
        return siteType;
    }

    public int get_sitePosX(){
        return sitePosX;
    }

    public int get_sitePosY(){
        return sitePosY;
    }
	
}
