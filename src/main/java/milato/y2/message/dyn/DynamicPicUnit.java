package milato.y2.message.dyn;

/**
 * Picture unit of a dynamic area; content is the md5 of the image sent with the request.
 */
public class DynamicPicUnit extends DynamicUnit {

	/**
	 * Kept as text like the other fields; setOrder and getOrder pass it through unchanged.
	 */
	private String order;
	private String stuntType;
	private String stuntSpeed;
	private String stayTime;
	private String content;
	private String gifFlag;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setStuntType(String stuntType) {
		this.stuntType = stuntType;
	}

	public void setStuntSpeed(String stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	public void setStayTime(String stayTime) {
		this.stayTime = stayTime;
	}

	/**
	 * Must be the md5 of an image posted with the same UpdateDynamic request.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setGifFlag(String gifFlag) {
		this.gifFlag = gifFlag;
	}
}
