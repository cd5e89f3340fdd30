/*
 * Describes how a die looks: its skin color, lighting factors, edge rounding and the bitmaps used
 * for its faces. Instances come from the built-in catalog in the companion object, from
 * Player.customDiceMaterials, or from JSON. Because JSON does not store drawable resources, they
 * are re-attached by looking the id up with byId. imageFor resolves a face bitmap by trying, in
 * order, the shared cache, the resource drawables, a generated texture, and finally the white
 * material. Every bitmap it produces is stored in the companion's shared cache, keyed by face
 * count, id and selection.
 */
package app.igre.yamb.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.darker
import app.igre.yamb.services.ShopHelper
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * All properties are mutable vars, so catalog instances shared through the companion can be
 * changed by any caller.
 */
class DiceMaterial {

	// region Properties
	var id = ""
	var name = ""
	/**
	 * Packed ARGB int, so 0xffffffff.toInt() is opaque white, which is -1 as an Int.
	 */
	var skinColor = 0xffffffff.toInt()
	var specular = 0.5f
	var shininess = 0.5f
	/**
	 * imageFor uses this only when drawableIds is empty, so it matters only for materials without
	 * resource images.
	 */
	var textureCreation: DiceTextureCreation? = null
	var chamferRadius = 0.15f
	/**
	 * The no-argument default here is 0.2, while the full constructor's parameter default is 0.6.
	 * Which value a material gets therefore depends on how it was built.
	 */
	var diffuseLight = 0.2f
	var ambientLight = 0.85f
	/**
	 * Expected layout is twelve entries, six normal faces then six selected faces, as produced by
	 * drawableIds(id). imageFor indexes into it directly.
	 */
	var drawableIds : List<Int> = listOf()
	/**
	 * Resource id of a preview image; it is null for the texture-generated and custom materials.
	 */
	var previewId: Int? = null
	// endregion

	// region Constructors
	constructor()

	/**
	 * The texture parameter is named tc but is stored in textureCreation, so callers must use tc =
	 * ... when passing it by name.
	 */
	constructor(
			id: String, name: String, skinColor: Int, specular: Float = 0.5f, shininess: Float = 0.5f,
			tc: DiceTextureCreation? = null, chamferRadius: Float = 0.15f,
			diffuseLight: Float = 0.6f, ambientLight: Float = 0.85f,
			drawableIds: List<Int>, previewId: Int? = null) {
		this.id = id
		this.name = name
		this.skinColor = skinColor
		this.specular = specular
		this.shininess = shininess
		this.textureCreation = tc
		this.chamferRadius = chamferRadius
		this.diffuseLight = diffuseLight
		this.ambientLight = ambientLight
		this.drawableIds = drawableIds
		this.previewId = previewId
	}

	/**
	 * Reads the short keys that json() writes. getString, getInt and getDouble throw JSONException
	 * when id, n, sc, sp or sh is missing, while cr, dl and al fall back to defaults.
	 */
	constructor(json: JSONObject) : this() {
		this.id = json.getString("id")
		this.name = json.getString("n")
		this.skinColor = json.getInt("sc")
		// optJSONObject yields null when dc is absent or not an object, which leaves
		// textureCreation null.
		json.optJSONObject("dc")?.let {
			this.textureCreation = DiceTextureCreation(it)
		}

		this.specular = json.getDouble("sp").toFloat()
		this.shininess = json.getDouble("sh").toFloat()
		this.chamferRadius = json.optDouble("cr", 0.15).toFloat()
		// A missing dl gives 0.2 here, matching the property default rather than the constructor
		// default of 0.6.
		this.diffuseLight = json.optDouble("dl", 0.2).toFloat()
		this.ambientLight = json.optDouble("al", 0.85).toFloat()

		// Drawables and preview are not serialized, so they are copied from a catalog or custom
		// material with the same id. For an unknown id, drawableIds stays empty and imageFor falls
		// through to the texture or the white fallback.
		byId(this.id)?.let {
			this.drawableIds = it.drawableIds
			this.previewId = it.previewId
		}
	}

	/**
	 * Writes every scalar field under the keys the JSON constructor reads. drawableIds and
	 * previewId are left out because they are resolved again by id.
	 */
	fun json(): JSONObject {
		val result = JSONObject(mapOf(
				"id" to id,
				"n" to name,
				"sc" to skinColor,
				"sp" to specular,
				"sh" to shininess,
				"cr" to chamferRadius,
				"dl" to diffuseLight,
				"al" to ambientLight
		))
		// dc is added only when a texture definition exists, which is why the reader treats it as
		// optional.
		textureCreation?.let { result.put("dc", it.json()) }
		return result
	}
	// endregion

	// region Image
	fun imageFor(count: Int, selected: Boolean) : Bitmap {
		// The key joins count and id, for example count 3 with id gg selected gives 3gg_sel. Any
		// two materials with the same id share cache entries.
		var imageKey = "$count$id"
		if (selected) imageKey += "_sel"

		// A hit returns the same Bitmap object already handed to earlier callers.
		cached[imageKey]?.let { return it }
		if (drawableIds.isNotEmpty()) {
			// Selected faces start at index 6, so count 4 selected gives 6 + 3 = 9. Count must be
			// 1 to 6 for the index to land in the intended half of the list.
			val drawableIndex = (if (selected) 6 else 0) + (count -1)
			// The !! throws NullPointerException if no application context has been set yet.
			val context = AppContext.get()!!
			val bitmap = BitmapFactory.decodeResource(context.resources,
					drawableIds[drawableIndex], BitmapFactory.Options().apply {
				// inScaled = false decodes at the image's own pixel size instead of scaling it for
				// screen density.
				inScaled = false
			})

			cached[imageKey] = bitmap
			return bitmap
		}

		// A generated texture is used only when there are no resource drawables, and the result is
		// cached under the same key scheme.
		textureCreation?.let {
			val bitmap = it.createImage(count, selected)
			cached[imageKey] = bitmap
			return bitmap
		}

		// Falls back to white, whose drawableIds is always built with twelve entries, so the
		// recursion stops there and caches under white's own key.
		return white.imageFor(count, selected)
	}
	// endregion

	companion object {
		/**
		 * A ConcurrentHashMap lets several threads read and fill the cache. Nothing shown ever
		 * removes entries, so bitmaps stay cached for the life of the process.
		 */
		var cached: MutableMap<String, Bitmap> = ConcurrentHashMap()

		//region Dice Materials
		val white = DiceMaterial("a", "white", 0xff888888.toInt(), drawableIds = drawableIds("a"), previewId = R.drawable.a_preview)
		/**
		 * The extra 1.0f here is the fourth positional parameter, specular.
		 */
		val black = DiceMaterial("b", "black", Color.argb(1.0f, 0.33f, 0.33f, 0.33f), 1.0f, drawableIds = drawableIds("b"), previewId = R.drawable.b_preview)
		val rose = DiceMaterial("c", "rose", 0xffce2a7d.toInt(), drawableIds = drawableIds("c"), previewId = R.drawable.c_preview)
		val blue = DiceMaterial("d", "blue", 0xff8e99dc.toInt(), drawableIds = drawableIds("d"), previewId = R.drawable.d_preview)
		val red  = DiceMaterial("e", "red", 0xffa0001e.toInt(), chamferRadius = 0.2f, drawableIds = drawableIds("e"), previewId = R.drawable.e_preview)
		val yellow = DiceMaterial("f", "yellow", 0xff8c9902.toInt(), drawableIds = drawableIds("f"), previewId = R.drawable.f_preview)
		val violet = DiceMaterial("vi", "violet", 0xff7a009f.toInt(), drawableIds = drawableIds("vi"), previewId = R.drawable.vi_preview)
		val elsa   = DiceMaterial("g", "elsa", 0xff1493de.toInt(), specular = 0.75f, shininess = 0.75f, diffuseLight = 0.75f,	ambientLight = 0.75f, drawableIds = drawableIds("g"), previewId = R.drawable.g_preview)
		val roman  = DiceMaterial("h", "roman", 0xffa3a096.toInt(), drawableIds = drawableIds("h"), previewId = R.drawable.h_preview)
		val redGlass = DiceMaterial("i", "red glass", 0xff8e0020.toInt(), drawableIds = drawableIds("i"), previewId = R.drawable.i_preview)
		val heart = DiceMaterial("j", "heart", 0xffd10909.toInt(), drawableIds = drawableIds("j"), previewId = R.drawable.j_preview)
		val dark = DiceMaterial("k", "dark", 0xff4a4a4a.toInt(), drawableIds = drawableIds("k"), previewId = R.drawable.k_preview)
		val apple = DiceMaterial("l", "apple", 0xff48cf06.toInt(), drawableIds = drawableIds("l"), previewId = R.drawable.l_preview)
		val moon = DiceMaterial("m", "moon", 0xff114aca.toInt(), drawableIds = drawableIds("m"), previewId = R.drawable.m_preview)
		val flower = DiceMaterial("n", "flower", 0xff891c1c.toInt(), drawableIds = drawableIds("n"), previewId = R.drawable.n_preview)
		val bombs = DiceMaterial("o", "bombs", 0xff40434c.toInt(), drawableIds = drawableIds("o"), previewId = R.drawable.o_preview)
		val numbers = DiceMaterial("p", "numbers", 0xffeb541c.toInt(), drawableIds = drawableIds("p"), previewId = R.drawable.p_preview)
		val animal = DiceMaterial("r", "animal", 0xffb1b0c0.toInt(), drawableIds = drawableIds("r"), previewId = R.drawable.r_preview)
		val soccer = DiceMaterial("s", "soccer", 0xff2d361e.toInt(), drawableIds = drawableIds("s"), previewId = R.drawable.s_preview)
		val xmass = DiceMaterial("t", "xmass", 0xff9f0012.toInt(), drawableIds = drawableIds("t"), previewId = R.drawable.t_preview)
		val green = DiceMaterial("v", "green", 0xff0f5f0d.toInt(), drawableIds = drawableIds("v"), previewId = R.drawable.v_preview)
		val cheese = DiceMaterial("u", "cheese", 0xffbca209.toInt(), drawableIds = drawableIds("u"), previewId = R.drawable.u_preview)
		val mario = DiceMaterial("z", "mario", 0xffd2ab0f.toInt(), drawableIds = drawableIds("z"), previewId = R.drawable.z_preview)
		val aurora = DiceMaterial("x", "aurora", 0xff242f44.toInt(), drawableIds = drawableIds("x"), previewId = R.drawable.x_preview)
		val flourescent = DiceMaterial("y", "flourescent", 0xff042b40.toInt(), drawableIds = drawableIds("y"), previewId = R.drawable.y_preview)
		val xo = DiceMaterial("q", "xo", 0xff582c2e.toInt(), drawableIds = drawableIds("q"), previewId = R.drawable.q_preview)
		val grayGlitter = DiceMaterial("gg", "gray glitter", 0xffa2a4a5.toInt(),
				specular = 1.0f,
				shininess = 0.5f,
				drawableIds = drawableIds("gg"),
				previewId = R.drawable.gg_preview)
		val xeCrack = DiceMaterial("xec", "xe crack",
				0xff202020.toInt(),
				specular = 0.0f,
				diffuseLight = 1.0f,
				ambientLight = 0.45f,
				drawableIds = drawableIds("xec"),
				previewId = R.drawable.xec_preview)
		val xeGold = DiceMaterial("xeg", "xe gold", 0xffb89017.toInt(), drawableIds = drawableIds("xeg"), previewId = R.drawable.xeg_preview)
		val xeDiamonds = DiceMaterial("xed", "xe diamonds",
				0xff110c21.toInt(),
				specular = 0.8f,
				shininess = 0.2f,
				diffuseLight = 1f,
				ambientLight = 0.7f,
				drawableIds = drawableIds("xed"), previewId = R.drawable.xed_preview)
		val xeWood = DiceMaterial("xew", "xe wood", 0xff5f311b.toInt(), drawableIds = drawableIds("xew"), previewId = R.drawable.xew_preview)
		val xeMarble = DiceMaterial("xem", "xe marble", 0xff804f50.toInt(), shininess = 0.25f, drawableIds = drawableIds("xem"), previewId = R.drawable.xem_preview)
		val xeDC = DiceMaterial("xedc", "xe Comics", Color.argb(1.0f, 0.0f, 0.0f, 0.0f), drawableIds = drawableIds("xedc"), previewId = R.drawable.xedc_preview)
		val cok = DiceMaterial("cok", "cokolada", 0xff5a2b0c.toInt(), drawableIds = drawableIds("cok"), previewId = R.drawable.cok_preview)
		val rb = DiceMaterial("rb", "rainbow", 0xffc94b07.toInt(), drawableIds = drawableIds("rb"), previewId = R.drawable.rb_preview)
		val gb = DiceMaterial("gb", "ghostbusters", 0xff094101.toInt(), drawableIds = drawableIds("gb"), previewId = R.drawable.gb_preview)
		val st = DiceMaterial("st", "stars", Color.argb(1.0f, 0.0f, 0.0f, 0.0f), drawableIds = drawableIds("st"), previewId = R.drawable.st_preview)
		val op = DiceMaterial("op", "opal", 0xff03658a.toInt(), specular = 0.8f, shininess = 0.8f, diffuseLight = 0.9f,	ambientLight = 0.9f, drawableIds = drawableIds("op"), previewId = R.drawable.op_preview)
		//endregion

		//region White 4
		var extraWhite = DiceMaterial("ew", "extra white",
				0xff888888.toInt(),
				specular = 0.5f,
				shininess = 0.5f,
				tc = DiceTextureCreation(0xffffffff.toInt(), 0xff000000.toInt(), 0xff000000.toInt(), 0xffffffff.toInt(), 4f, 1.0f, 0.25f),
				chamferRadius = 0.15f,
				diffuseLight = 0.6f,
				ambientLight = 0.85f,
				drawableIds = listOf(),
				previewId = null)
		//endregion

		//region Red 4
		var extraRed = DiceMaterial("er", "extra red",
				0xffff0000.toInt(),
				specular = 0.5f,
				shininess = 0.5f,
				tc = DiceTextureCreation(0xffff0000.toInt(), 0xffffffff.toInt(), 0xff000000.toInt(), 0xffff0000.toInt(), 4f, 1.0f, 0.25f),
				chamferRadius = 0.15f,
				diffuseLight = 0.6f,
				ambientLight = 0.85f,
				drawableIds = listOf(),
				previewId = null)
		//endregion

		//region Green 4
		var extraGreen = DiceMaterial("eg", "extra green",
				0xff00ff00.toInt().darker(),
				specular = 0.5f,
				shininess = 0.5f,
				tc = DiceTextureCreation(0xff00ff00.toInt().darker(), 0xffffffff.toInt(), 0xff00ff00.toInt(), 0xffffffff.toInt(), 4f, 1.0f, 0.25f),
				chamferRadius = 0.15f,
				diffuseLight = 0.6f,
				ambientLight = 0.85f,
				drawableIds = listOf(),
				previewId = null)
		//endregion

		//region Yellow 4
		var extraYellow = DiceMaterial("ey", "extra yellow",
				0xffffff00.toInt(),
				specular = 0.5f,
				shininess = 0.5f,
				tc = DiceTextureCreation(0xffffff00.toInt(), 0xff000000.toInt(), 0xffffff00.toInt(), 0xffffffff.toInt(), 4f, 1.0f, 0.25f),
				chamferRadius = 0.15f,
				diffuseLight = 0.6f,
				ambientLight = 0.85f,
				drawableIds = listOf(),
				previewId = null)
		//endregion

		//region Blue 4
		var extraBlue = DiceMaterial("eb", "extra blue",
				0xff0000ff.toInt(),
				specular = 0.5f,
				shininess = 0.5f,
				tc = DiceTextureCreation(0xff0000ff.toInt(), 0xffffffff.toInt(), 0xff0000ff.toInt(), 0xff000000.toInt(), 4f, 1.0f, 0.25f),
				chamferRadius = 0.15f,
				diffuseLight = 0.6f,
				ambientLight = 0.85f,
				drawableIds = listOf(),
				previewId = null)
		//endregion

		//region All colors
		var colors4 = listOf(extraGreen, extraRed, extraYellow, extraBlue)
		//endregion

		//region Custom
		var custom = DiceMaterial("custom", "custom", 0xff888888.toInt(), drawableIds = drawableIds("a"), previewId = null)
		//endregion

		val forFree = arrayOf(white, black, blue, rose, red, yellow, cheese, violet, grayGlitter)
		/**
		 * The three arrays are the only catalog sources searched by all() and byId(). The extra
		 * colors, colors4 and custom are not included, so lookups by their ids reach only
		 * Player.customDiceMaterials.
		 */
		val forDiamonds = arrayOf(roman, redGlass, heart, dark, flower, moon, bombs,
				animal, soccer, xmass, green, flourescent, xo, xeDC, cok, rb, gb, st)
		val forMoreDiamonds = arrayOf(elsa, numbers, apple, aurora, mario, xeCrack, xeGold, xeDiamonds, xeWood, xeMarble, op)
		/**
		 * Entries are inserted free, then diamonds, then more diamonds, then custom. A later
		 * duplicate id overwrites an earlier one, so a custom material can replace a catalog
		 * material here. mutableMapOf keeps insertion order.
		 */
		fun all(): Map<String, DiceMaterial> {

			val materials = mutableMapOf<String, DiceMaterial>()

			for (item in forFree)
				materials[item.id] = item

			for (item in forDiamonds)
				materials[item.id] = item

			for (item in forMoreDiamonds)
				materials[item.id] = item

			for (item in Player.customDiceMaterials)
				materials[item.key] = item.value

			return materials
		}

		/**
		 * The first match wins, so catalog materials take precedence over custom ones with the
		 * same id, the opposite of all(). The result is null when nothing matches.
		 */
		fun byId(id: String): DiceMaterial? {
			return forFree.firstOrNull { it.id == id }
					?: forDiamonds.firstOrNull { it.id == id }
					?: forMoreDiamonds.firstOrNull { it.id == id }
					?: Player.customDiceMaterials[id];
		}

		// Six face drawables followed by the six selected-face drawables; -1 where a resource is missing
		fun drawableIds(id: String) : List<Int>{
			// For id gg, this builds names k1gg through k6gg, then k1gg_sel through k6gg_sel,
			// giving twelve entries in the order imageFor indexes.
			val res = ArrayList<Int>()
			for (i in 1..6) {
				res.add(ShopHelper.resourceForName("k$i$id"))
			}
			for (i in 1..6) {
				res.add(ShopHelper.resourceForName("k$i$id" + "_sel"))
			}
			return res
		}
	}
}
