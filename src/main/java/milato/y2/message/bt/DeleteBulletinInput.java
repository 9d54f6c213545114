package milato.y2.message.bt;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Deletes the bulletins whose orders (decimal text) are listed.
 */
public class DeleteBulletinInput extends Y2InputType {

	private final List<String> orders = new ArrayList<String>();

	public DeleteBulletinInput() {
		super("DeleteBulletin");
	}

	/**
	 * Returns the live list: orders added here are sent. Each is the decimal text of a
	 * CreateBulletin order.
	 */
	public List<String> getOrders() {
		return orders;
	}
}
