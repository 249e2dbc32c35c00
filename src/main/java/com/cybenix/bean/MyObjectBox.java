/*
 * Builds the ObjectBox schema for five entities and returns a BoxStoreBuilder that carries it.
 * builder first encodes the model to bytes through getModel. It then registers each entity's
 * EntityInfo singleton, so the store can find the cursor and properties for each class. getModel
 * sets the highest entity and index ids before calling one helper per entity. Each helper opens an
 * entity, sets its id, uid and flags, adds properties with their model ids and uids, and closes it
 * with entityDone before the next entity starts. These ids have to match those in the underscore
 * classes such as Movie_ and VodCategory_.
 */
package com.cybenix.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.ModelBuilder.PropertyBuilder;

public class MyObjectBox {

	/**
	 * Returns the builder without building the store, so callers can still set further options
	 * first.
	 */
	public static BoxStoreBuilder builder() {
		BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
		builder.entity(Episode_.__INSTANCE);
		builder.entity(Favorite_.__INSTANCE);
		builder.entity(History_.__INSTANCE);
		builder.entity(Movie_.__INSTANCE);
		builder.entity(VodCategory_.__INSTANCE);
		return builder;
	}

	/**
	 * The highest entity id is 9, which belongs to Episode, and the uid passed to lastEntityId is
	 * the one Episode's helper gives in its id call.
	 */
	private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(9, 2456837260446828495L);
        modelBuilder.lastIndexId(7, 7029356714379084542L);
        modelBuilder.lastRelationId(0, 0L);
		buildEntityEpisode(modelBuilder);
        buildEntityFavorite(modelBuilder);
        buildEntityHistory(modelBuilder);
        buildEntityMovie(modelBuilder);
        buildEntityVodCategory(modelBuilder);
        // build turns everything collected on modelBuilder into the byte array that builder hands
        // to BoxStoreBuilder.
        return modelBuilder.build();
    }

	/**
	 * The property type codes line up with the classes in Movie_ and VodCategory_: 6 for long, 5
	 * for int, 9 for String and 8 for Double.
	 */
	private static void buildEntityEpisode(ModelBuilder modelBuilder) {
		EntityBuilder entityBuilder = modelBuilder.entity("Episode");
		// id takes the entity id and uid. lastPropertyId takes the highest property id and that property's uid,
		// here duration's 5.
		entityBuilder.id(9, 2456837260446828495L);
		entityBuilder.lastPropertyId(5, 5906416654443579234L);
		entityBuilder.flags(1);
		// Each entity's id property gets model id 1 and flags 1, matching the Property marked as
		// id in the underscore classes.
		PropertyBuilder idProperty = entityBuilder.property("id", 6);
		idProperty.id(1, 8449300751019764494L);
		idProperty.flags(1);
		PropertyBuilder contentIdProperty = entityBuilder.property("contentId", 9);
		contentIdProperty.id(2, 1158952797960076069L);
		// 2080 is the flag value on the contentId properties of Episode, Favorite and History, and
		// each of these also gets an index id: Episode 7, Favorite 3, History 5.
		contentIdProperty.flags(2080);
		// This index id and uid must equal modelBuilder.lastIndexId while this is the highest index
		// id.
		contentIdProperty.indexId(7, 7029356714379084542L);
		entityBuilder.property("addTime", 6).id(3, 4397101823660390542L);
		entityBuilder.property("position", 6).id(4, 3715969403322203548L);
		entityBuilder.property("duration", 6).id(5, 5906416654443579234L);
		entityBuilder.entityDone();
	}

	private static void buildEntityFavorite(ModelBuilder modelBuilder) {
		EntityBuilder entityBuilder = modelBuilder.entity("Favorite");
		// Favorite's property ids are 1, 2, 3 and 5, with no 4. lastPropertyId is still 5 because
		// it tracks the highest id, here the id of position.
		entityBuilder.id(6, 1465253557958106020L);
		entityBuilder.lastPropertyId(5, 4534801170687682928L);
		entityBuilder.flags(1);
		PropertyBuilder idProperty = entityBuilder.property("id", 6);
		idProperty.id(1, 883268030923765948L);
		idProperty.flags(1);
		PropertyBuilder contentIdProperty = entityBuilder.property("contentId", 9);
		contentIdProperty.id(2, 9110254879698078005L);
		contentIdProperty.flags(2080);
		contentIdProperty.indexId(3, 2908047646574909973L);
		entityBuilder.property("addTime", 6).id(3, 3234283947327101835L);
		entityBuilder.property("position", 6).id(5, 4534801170687682928L);
		entityBuilder.entityDone();
	}

	private static void buildEntityHistory(ModelBuilder modelBuilder) {
		EntityBuilder entityBuilder = modelBuilder.entity("History");
		entityBuilder.id(7, 2389303887793889118L);
		// History uses ids 1, 2, 3, 5 and 7. lastPropertyId 7 with uid 1583981495209379469 belongs
		// to duration, the last property added before entityDone.
		entityBuilder.lastPropertyId(7, 1583981495209379469L);
		entityBuilder.flags(1);
		PropertyBuilder idProperty = entityBuilder.property("id", 6);
		idProperty.id(1, 7549178312671816492L);
		idProperty.flags(1);
		PropertyBuilder contentIdProperty = entityBuilder.property("contentId", 9);
		contentIdProperty.id(2, 1106233690873468797L);
		contentIdProperty.flags(2080);
		contentIdProperty.indexId(5, 5632479900286801276L);
		entityBuilder.property("addTime", 6).id(3, 2153807256173367177L);
		entityBuilder.property("position", 6).id(5, 7767236671754083822L);
		entityBuilder.property("duration", 6).id(7, 1583981495209379469L);
		entityBuilder.entityDone();
	}

	private static void buildEntityMovie(ModelBuilder modelBuilder) {
		EntityBuilder entityBuilder = modelBuilder.entity("Movie");
		// Entity id 4 is the value Movie_.__ENTITY_ID returns, and the two must stay equal.
		entityBuilder.id(4, 7947245439047134906L);
		entityBuilder.lastPropertyId(28, 5674570827525090195L);
		entityBuilder.flags(1);
		PropertyBuilder idProperty = entityBuilder.property("id", 6);
		idProperty.id(1, 3471624227202815808L);
		idProperty.flags(1);
		entityBuilder.property("contentId", 9).id(2, 2199060428335948527L);
		entityBuilder.property("casts", 9).id(3, 583808692913540434L);
		entityBuilder.property("descriptionEn", 9).id(4, 5420338894389733352L);
		entityBuilder.property("duration", 9).id(5, 5351615150693460030L);
		entityBuilder.property("genre", 9).id(6, 4643359887875245484L);
		entityBuilder.property("releaseDate", 9).id(10, 5699027762694392247L);
		entityBuilder.property("titleEn", 9).id(11, 5647363231215537636L);
		// Apart from id, this is the only Movie property given flags, and the only one of type 8,
		// matching the boxed Double in Movie_.
		PropertyBuilder scoreDoubleProperty = entityBuilder.property("scoreDouble", 8);
		scoreDoubleProperty.id(27, 4400529955775218304L);
		scoreDoubleProperty.flags(2);
		entityBuilder.property("score", 9).id(15, 2204874300377827082L);
		entityBuilder.property("type", 5).id(16, 7076213298083326949L);
		entityBuilder.property("releaseYear", 5).id(17, 4450771556574374550L);
		entityBuilder.property("movieSourceType", 5).id(21, 1695133479817717797L);
		entityBuilder.property("urls", 9).id(22, 7548966633796420656L);
		entityBuilder.property("vtts", 9).id(23, 3171082459243590692L);
		entityBuilder.property("lut", 6).id(26, 6162880732841953265L);
		// quality is added after lut but holds the highest id, 28, which is why lastPropertyId
		// names it. The order of properties here follows Movie_'s ordinals, not their ids.
		entityBuilder.property("quality", 5).id(28, 5674570827525090195L);
		entityBuilder.property("imageLargeScreen", 9).id(24, 5878702994417713288L);
		entityBuilder.property("imagePortraitSmall", 9).id(25, 5264623450609459707L);
		entityBuilder.entityDone();
	}

	private static void buildEntityVodCategory(ModelBuilder modelBuilder) {
		EntityBuilder entityBuilder = modelBuilder.entity("VodCategory");
		// Id 8 matches VodCategory_.__ENTITY_ID, and the property ids 1 to 3 match its id, name
		// and type Properties.
		entityBuilder.id(8, 7151626438191255144L);
		entityBuilder.lastPropertyId(3, 7282886448821536685L);
		entityBuilder.flags(1);
		PropertyBuilder idProperty = entityBuilder.property("id", 6);
		idProperty.id(1, 6130280266347663297L);
		idProperty.flags(1);
		entityBuilder.property("name", 9).id(2, 8662757390316927569L);
		entityBuilder.property("type", 5).id(3, 7282886448821536685L);
		entityBuilder.entityDone();
	}

}
