package minerel

/**
 * Data access type of the picture table; PictureDaoImpl implements it. The database does not
 * expose it through an accessor.
 */
interface PictureRepository
