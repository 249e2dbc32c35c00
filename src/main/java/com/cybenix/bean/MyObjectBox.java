package com.cybenix.bean;

import io.objectbox.b_2;
import io.objectbox.d_2;
import io.objectbox.e_2;
import io.objectbox.f_2;

import java.nio.Buffer;
import java.util.ArrayList;

public class MyObjectBox {

	/**
	 * Registers one entity info per entity built in getModel. The two lists must stay in step.
	 */
	public static b_2 builder() {
		b_2 builder = new b_2(getModel());
		ArrayList entityInfos = builder.e;
		entityInfos.add(Episode_.__INSTANCE);
		entityInfos.add(Favorite_.__INSTANCE);
		entityInfos.add(History_.__INSTANCE);
		entityInfos.add(Movie_.__INSTANCE);
		entityInfos.add(VodCategory_.__INSTANCE);
		return builder;
	}

	private static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        // Last entity id 9 is the highest of the five entity ids (9, 6, 7, 4, 8). Its uid matches
        // Episode's.
        modelBuilder.c = 9;
        modelBuilder.d = 2456837260446828495L;
        // Last index id 7 and its uid match Episode's contentId index, the highest of the index
        // ids 7, 3 and 5.
        modelBuilder.e = 7;
        modelBuilder.f = 7029356714379084542L;
        // Zero, with uid 0, because no entity declares a relation.
        modelBuilder.g = 0;
        modelBuilder.h = 0L;
		buildEntityEpisode(modelBuilder);
        buildEntityFavorite(modelBuilder);
        buildEntityHistory(modelBuilder);
        buildEntityMovie(modelBuilder);
        buildEntityVodCategory(modelBuilder);
        // Write the model table and finish the buffer
        a6.a_2 bufferBuilder = modelBuilder.a;
        // The name string and the entity vector are created before the model table is started at
        // k(9). Only their offsets are stored afterwards.
        int nameOffset = bufferBuilder.e("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        bufferBuilder.k(9);
        bufferBuilder.b(1, nameOffset);
        bufferBuilder.a(0, (int) 2L);
        bufferBuilder.h(8, 0);
        bufferBuilder.a.putLong(bufferBuilder.b -= 8, 1L);
        bufferBuilder.j(2);
        bufferBuilder.b(3, entitiesOffset);
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            bufferBuilder.d(4, com.bumptech.glide.e_2.q(bufferBuilder, lastEntityId.intValue(), modelBuilder.d));
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            bufferBuilder.d(5, com.bumptech.glide.e_2.q(bufferBuilder, lastIndexId.intValue(), modelBuilder.f));
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            bufferBuilder.d(7, com.bumptech.glide.e_2.q(bufferBuilder, lastRelationId.intValue(), modelBuilder.h));
        }
        int modelOffset = bufferBuilder.f();
        bufferBuilder.h(bufferBuilder.c, 4);
        bufferBuilder.h(4, 0);
        // The stored offset is relative to where it is written. For example, g() of 100 and
        // modelOffset 40 store 64.
        int rootOffset = bufferBuilder.g() - modelOffset + 4;
        bufferBuilder.a.putInt(bufferBuilder.b -= 4, rootOffset);
        ((Buffer) bufferBuilder.a).position(bufferBuilder.b);
        bufferBuilder.g = true;
        return bufferBuilder.i();
    }

	private static void buildEntityEpisode(f_2 modelBuilder) {
		d_2 entityBuilder = new d_2(modelBuilder, "Episode");
		// d takes the entity id and uid. e takes the highest property id and that property's uid,
		// here duration's 5.
		entityBuilder.d(9, 2456837260446828495L);
		entityBuilder.e(5, 5906416654443579234L);
		entityBuilder.f = 1;
		// Type codes match the Movie_ declarations: 6 for long, 9 for String, 8 for Double, 5 for
		// int.
		e_2 idProperty = entityBuilder.f(6, "id");
		idProperty.c(1, 8449300751019764494L);
		idProperty.b(1);
		e_2 contentIdProperty = entityBuilder.f(9, "contentId");
		contentIdProperty.c(2, 1158952797960076069L);
		contentIdProperty.a();
		contentIdProperty.f = 2080;
		contentIdProperty.a();
		// This index id and uid must equal modelBuilder.e and .f while this is the highest index
		// id.
		contentIdProperty.i = 7;
		contentIdProperty.j = 7029356714379084542L;
		entityBuilder.f(6, "addTime").c(3, 4397101823660390542L);
		entityBuilder.f(6, "position").c(4, 3715969403322203548L);
		entityBuilder.f(6, "duration").c(5, 5906416654443579234L);
		entityBuilder.c();
	}

	private static void buildEntityFavorite(f_2 modelBuilder) {
		d_2 entityBuilder = new d_2(modelBuilder, "Favorite");
		entityBuilder.d(6, 1465253557958106020L);
		// Last property id 5 belongs to position. Id 4 is not used in Favorite.
		entityBuilder.e(5, 4534801170687682928L);
		entityBuilder.f = 1;
		e_2 idProperty = entityBuilder.f(6, "id");
		idProperty.c(1, 883268030923765948L);
		idProperty.b(1);
		e_2 contentIdProperty = entityBuilder.f(9, "contentId");
		contentIdProperty.c(2, 9110254879698078005L);
		contentIdProperty.a();
		contentIdProperty.f = 2080;
		contentIdProperty.a();
		// Favorite's contentId index is 3, below the model's last index id 7.
		contentIdProperty.i = 3;
		contentIdProperty.j = 2908047646574909973L;
		entityBuilder.f(6, "addTime").c(3, 3234283947327101835L);
		entityBuilder.f(6, "position").c(5, 4534801170687682928L);
		entityBuilder.c();
	}

	private static void buildEntityHistory(f_2 modelBuilder) {
		d_2 entityBuilder = new d_2(modelBuilder, "History");
		entityBuilder.d(7, 2389303887793889118L);
		entityBuilder.e(7, 1583981495209379469L);
		entityBuilder.f = 1;
		e_2 idProperty = entityBuilder.f(6, "id");
		idProperty.c(1, 7549178312671816492L);
		idProperty.b(1);
		e_2 contentIdProperty = entityBuilder.f(9, "contentId");
		contentIdProperty.c(2, 1106233690873468797L);
		contentIdProperty.a();
		contentIdProperty.f = 2080;
		contentIdProperty.a();
		contentIdProperty.i = 5;
		contentIdProperty.j = 5632479900286801276L;
		entityBuilder.f(6, "addTime").c(3, 2153807256173367177L);
		entityBuilder.f(6, "position").c(5, 7767236671754083822L);
		entityBuilder.f(6, "duration").c(7, 1583981495209379469L);
		entityBuilder.c();
	}

	private static void buildEntityMovie(f_2 modelBuilder) {
		d_2 entityBuilder = new d_2(modelBuilder, "Movie");
		entityBuilder.d(4, 7947245439047134906L);
		// Last property id is 28 from quality, not 25 from imagePortraitSmall, which is declared
		// last.
		entityBuilder.e(28, 5674570827525090195L);
		entityBuilder.f = 1;
		e_2 idProperty = entityBuilder.f(6, "id");
		idProperty.c(1, 3471624227202815808L);
		idProperty.b(1);
		entityBuilder.f(9, "contentId").c(2, 2199060428335948527L);
		entityBuilder.f(9, "casts").c(3, 583808692913540434L);
		entityBuilder.f(9, "descriptionEn").c(4, 5420338894389733352L);
		entityBuilder.f(9, "duration").c(5, 5351615150693460030L);
		entityBuilder.f(9, "genre").c(6, 4643359887875245484L);
		entityBuilder.f(9, "releaseDate").c(10, 5699027762694392247L);
		entityBuilder.f(9, "titleEn").c(11, 5647363231215537636L);
		// Double uses type code 8, matching Movie_.scoreDouble's Double.class.
		e_2 scoreDoubleProperty = entityBuilder.f(8, "scoreDouble");
		scoreDoubleProperty.c(27, 4400529955775218304L);
		scoreDoubleProperty.b(2);
		entityBuilder.f(9, "score").c(15, 2204874300377827082L);
		entityBuilder.f(5, "type").c(16, 7076213298083326949L);
		entityBuilder.f(5, "releaseYear").c(17, 4450771556574374550L);
		entityBuilder.f(5, "movieSourceType").c(21, 1695133479817717797L);
		entityBuilder.f(9, "urls").c(22, 7548966633796420656L);
		entityBuilder.f(9, "vtts").c(23, 3171082459243590692L);
		entityBuilder.f(6, "lut").c(26, 6162880732841953265L);
		entityBuilder.f(5, "quality").c(28, 5674570827525090195L);
		entityBuilder.f(9, "imageLargeScreen").c(24, 5878702994417713288L);
		entityBuilder.f(9, "imagePortraitSmall").c(25, 5264623450609459707L);
		entityBuilder.c();
	}

	private static void buildEntityVodCategory(f_2 modelBuilder) {
		d_2 entityBuilder = new d_2(modelBuilder, "VodCategory");
		entityBuilder.d(8, 7151626438191255144L);
		entityBuilder.e(3, 7282886448821536685L);
		entityBuilder.f = 1;
		e_2 idProperty = entityBuilder.f(6, "id");
		idProperty.c(1, 6130280266347663297L);
		idProperty.b(1);
		entityBuilder.f(9, "name").c(2, 8662757390316927569L);
		entityBuilder.f(5, "type").c(3, 7282886448821536685L);
		entityBuilder.c();
	}

}
