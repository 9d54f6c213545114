/*
 * Runs diagnostic queries against a screen by building one command object per call and handing it
 * the screen's controller. Each method returns the command's value, returns null when the reply is
 * not ok, and lets exceptions from the command pass out. Ping and trace route take two steps: the
 * reply names a result file and a minimum wait, and the method sleeps that long before reading the
 * file from the screen.
 */
package milato.y2;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.diagnosis.CatCmd;
import milato.y2.cmd.diagnosis.DateCmd;
import milato.y2.cmd.diagnosis.FreeCmd;
import milato.y2.cmd.diagnosis.GrepCmd;
import milato.y2.cmd.diagnosis.HeadCmd;
import milato.y2.cmd.diagnosis.HwClockCmd;
import milato.y2.cmd.diagnosis.IfConfigCmd;
import milato.y2.cmd.diagnosis.KillCmd;
import milato.y2.cmd.diagnosis.LsCmd;
import milato.y2.cmd.diagnosis.NetstatCmd;
import milato.y2.cmd.diagnosis.PingCmd;
import milato.y2.cmd.diagnosis.PsCmd;
import milato.y2.cmd.diagnosis.ResolveIpCmd;
import milato.y2.cmd.diagnosis.RouteCmd;
import milato.y2.cmd.diagnosis.TailCmd;
import milato.y2.cmd.diagnosis.TraceRouteCmd;
import milato.y2.message.diagnosis.PingOutput;

/** 
* 诊断工具
* 
*/
public class Y2DiagnosisTool {
	
	/**
	 * Screen whose controller receives every command and whose readFile supplies the ping and
	 * trace route results.
	 */
	private final Y2Screen y2s;
	
	/**
	 * Package-private, so only code in milato.y2 can create the tool; the screen is kept for every
	 * later call.
	 */
	Y2DiagnosisTool(Y2Screen y2s){
		this.y2s=y2s;
	}
	
	/**
	 * A refused reply gives null rather than an exception, so callers must check for null.
	 */
	public String date() throws Exception{
		Y2ReplyCmd<String> reply=new DateCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String hwclock() throws Exception{
		Y2ReplyCmd<String> reply=new HwClockCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String ls(String path) throws Exception{
		Y2ReplyCmd<String> reply=new LsCmd(path)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String cat(String path) throws Exception{
		Y2ReplyCmd<String> reply=new CatCmd(path)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	/**
	 * Path and line count go to the command as given; no check of either is made here.
	 */
	public String head(String path,int line) throws Exception{
		Y2ReplyCmd<String> reply=new HeadCmd(path,line)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String tail(String path,int line) throws Exception{
		Y2ReplyCmd<String> reply=new TailCmd(path,line)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	/**
	 * Searches each file given for exp, one command a file, and joins their answers in the order
	 * of the files; null when any command is refused. With no file the answer is empty.
	 */
	public String grep(String exp,String ...file) throws Exception{
		StringBuilder result=new StringBuilder();
		// A refusal part way through discards the answers already gathered for earlier files.
		for(String f:file){
			Y2ReplyCmd<String> reply=new GrepCmd(f,exp)
					.accept(y2s.getController());
			
			if(!reply.isOk()){
				return null;			
			}
			
			// No separator is added between files, so outputs run together unless each ends with
			// its own line break.
			result.append(reply.getValue());
		}
		
		return result.toString();
	}

	
	public String ps() throws Exception{
		Y2ReplyCmd<String> reply=new PsCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String free() throws Exception{
		Y2ReplyCmd<String> reply=new FreeCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	/**
	 * All pids go in one command, so a single ok or refusal covers the whole set; with no pid an
	 * empty array is sent.
	 */
	public String kill(String ...pids) throws Exception{
		Y2ReplyCmd<String> reply=new KillCmd(pids)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String ifconfig() throws Exception{
		Y2ReplyCmd<String> reply=new IfConfigCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String resolveIp(String domain) throws Exception{
		Y2ReplyCmd<String> reply=new ResolveIpCmd(domain)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	
	public String route() throws Exception{
		Y2ReplyCmd<String> reply=new RouteCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	public String netstat() throws Exception{
		Y2ReplyCmd<String> reply=new NetstatCmd()
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		return reply.getValue();
	}

	public String ping(String host) throws Exception{
		Y2ReplyCmd<PingOutput> reply=new PingCmd(host)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		// The wait is taken as seconds, so a value of 5 sleeps the thread for 5,000 ms before the
		// result file is read.
		Thread.sleep(reply.getValue().getMinWaitTime()*1_000);
		
		byte[] buf=y2s.readFile(reply.getValue().getResultFile());
		
		// The file's bytes become the answer, decoded as UTF-8.
		return new String(buf,"utf-8");
	}
	
	/**
	 * Uses the same flow as ping, with the reply also typed as PingOutput: send, sleep the minimum
	 * wait, then read the named file.
	 */
	public String traceRoute(String host) throws Exception{
		Y2ReplyCmd<PingOutput> reply=new TraceRouteCmd(host)
				.accept(y2s.getController());
		
		if(!reply.isOk()){
			return null;			
		}
		
		Thread.sleep(reply.getValue().getMinWaitTime()*1_000);
		
		byte[] buf=y2s.readFile(reply.getValue().getResultFile());
		
		return new String(buf,"utf-8");
	}
}
