/*
 * Relative path fragments under the workspace base directory; all but LOG end with a slash, so a
 * file name can be appended directly.
 */
package milato.y2;

/**
 * Path definition under workspace base directory.
 */
public interface Workspace {
	String SHARE = "share/";
	String NGINX_UPLOAD = "nginx_upload/";
	String UPLOAD = "upload/";
	String DOWNLOAD = "download/";
	
	String LOG = "log";
	String USER = "user/";
	String BACKUP = "backup/";
	String PROGRAM = "programs/";
	String PLAY_LIST = "lists/";
	String BULLETIN = "bulletins/";
	String DYNAMIC = "dynamics_save/";	
	String FONT = "fonts/";
	
	String UPDATE = "update/";
}
