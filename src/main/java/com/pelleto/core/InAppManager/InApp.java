package com.pelleto.core.InAppManager;

/**
 * A store item: the game's item id, the store product id and whether buying it is consumed.
 */
public class InApp
{
	public final String itemId;
	public final String productId;
	public final boolean consumable;

	public InApp(String itemId, String productId, boolean consumable)
	{
		this.itemId = itemId;
		this.productId = productId;
		this.consumable = consumable;
	}
}
